/*
 * Reports the device's default time zone offset and locale country code, holding the Unity
 * player's current activity unless a different activity is passed.
 */
package com.my.deviceinfo;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfoProxy {
    private final Activity mActivity;

    public DeviceInfoProxy() {
        this(UnityPlayer.currentActivity);
    }

    public DeviceInfoProxy(Activity activity) {
        mActivity = activity;
    }

    // in seconds
    public int getTimeZoneSecondsFromGMT() {
        // The raw offset leaves out daylight saving; milliseconds divided by 1000, so 3600000
        // gives 3600.
        return TimeZone.getDefault().getRawOffset() / 1000;
    }

    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

}
