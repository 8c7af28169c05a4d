/*
 * Runs the device-info and permission calls as the game would from Unity, inside Robolectric, and
 * prints the results instead of asserting them. It reads the country and the offset, requests one
 * permission chosen by system property, lets the main looper run, then prints any prompt Android
 * was asked to show and every message meant for the game.
 */
package com.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.my.deviceinfo.DeviceInfoProxy;
import com.my.moba.ent.permissions.PermissionRequest;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * Not a test: the game's part, done as Unity does it, under Robolectric. Run it with
 * mvn -B -q test -Dtest=UnityExample -Dpermission=android.permission.CAMERA [-Dgranted=true]
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;

        DeviceInfoProxy deviceInfo = new DeviceInfoProxy();
        System.out.println("Country code: " + deviceInfo.getCountryCode());
        System.out.println("Seconds from GMT: " + deviceInfo.getTimeZoneSecondsFromGMT());

        String permission = System.getProperty("permission", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Boolean.getBoolean is true only for -Dgranted=true, ignoring case; otherwise the
        // permission stays ungranted and the request should reach Android's prompt.
        if (Boolean.getBoolean("granted")) {
            shadowOf(activity.getApplication()).grantPermissions(permission);
        }
        PermissionRequest.SetArguments(permission, "Game");
        PermissionRequest.RequestPermission(false);
        // Without this idle, nothing the request posted has run yet, so both reports below come
        // out empty.
        shadowOf(Looper.getMainLooper()).idle();

        IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        if (asked != null) {
            System.out.println("Android asks the user for " + Arrays.toString(
                    asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
        }
        // Each message reads GameObject.Method(argument), e.g.
        // Game.OnSuccess(android.permission.CAMERA).
        for (ShadowLog.LogItem message : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("UnitySendMessage: " + message.msg);
        }
    }
}
