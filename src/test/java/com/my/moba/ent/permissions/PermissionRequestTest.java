/*
 * Drives PermissionRequest's static entry points SetArguments, RequestPermission and Dispose as
 * the game calls them, against a Robolectric activity. It checks three outcomes: the permission
 * request Android received, the dialog that is showing and the UnitySendMessage calls logged under
 * "Unity". Robolectric's package manager and application shadows fake the granted state and the
 * rationale flag. Every helper that acts idles the main looper afterwards, because the fragment
 * and dialog work is posted there.
 */
package com.my.moba.ent.permissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {
    private static final String PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";

    private ActivityController<Activity> controller;
    private Activity activity;

    @Before
    public void startGame() {
        // The static field outlives the activity each test builds, so it is reset before anything
        // else runs.
        PermissionRequest.currentPermissionRequest = null;
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        UnityPlayer.currentActivity = activity;
        // Every request in these tests uses this permission and target, so each expected message
        // reads Game.Method(permission).
        PermissionRequest.SetArguments(PERMISSION, "Game");
    }

    /**
     * This helper idles at once, so the fragment is added and any rationale dialog or system
     * request exists before the test inspects it.
     */
    private void request(boolean forceRequest) {
        PermissionRequest.RequestPermission(forceRequest);
        idle();
    }

    /** Runs what Android posted to the main thread: fragment transactions and dialog clicks. */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The idle runs whatever the button's listener posted, such as the request started by OK on
     * the rationale.
     */
    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    private List<String> messages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private void setRationale(boolean show) {
        // Robolectric answers shouldShowRequestPermissionRationale from this flag, which stays
        // false until set, as Android reports for a first ask or a denial for good.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSION, show);
    }

    /** Checks that Android was asked for the permission alone, with request code 0. */
    private Intent assertAsked() {
        // getNextStartedActivityForResult removes what it returns, so each call needs its own
        // request. When nothing was asked, asked is null and the next line throws.
        IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0, asked.requestCode);
        assertArrayEquals(new String[]{PERMISSION},
                asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        return asked.intent;
    }

    /** Answers the permission dialog; a null result is a cancelled request. */
    private void answer(Intent request, Integer result) {
        Intent data = null;
        if (result != null) {
            data = new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{PERMISSION})
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result});
        }
        // receiveResult matches the intent to the request started with it and hands the result
        // back through the activity, as when Android's prompt closes.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
    }

    /** Touches outside the dialog; a dialog that is closed so is cancelled. */
    private void touchOutside(AlertDialog dialog) {
        // The window closes on ACTION_OUTSIDE only if the dialog is cancelable and cancels on
        // outside touch, so a dialog still showing afterwards is set to do neither.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        idle();
    }

    private AlertDialog shownDialog(String title) {
        // Only the newest dialog is checked, so an earlier one left showing goes unseen.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void alreadyGrantedSendsOnSuccess() {
        shadowOf(activity.getApplication()).grantPermissions(PERMISSION);
        request(false);
        // Expecting exactly one message shows that a later resume does not send a second
        // OnSuccess.
        controller.pause().resume();
        assertEquals(List.of("Game.OnSuccess(" + PERMISSION + ")"), messages());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void asksAndSendsOnSuccessWhenGranted() {
        request(false);
        answer(assertAsked(), PackageManager.PERMISSION_GRANTED);
        assertEquals(List.of("Game.OnSuccess(" + PERMISSION + ")"), messages());
    }

    @Test
    public void denialOrCancelWhileAndroidStillAsksSendsOnCancel() {
        request(false);
        // The flag is set after the first request, so that request asks directly; with the flag
        // on, the denial counts as one Android would ask about again, giving OnCancel.
        setRationale(true);
        answer(assertAsked(), PackageManager.PERMISSION_DENIED);
        request(false);
        // Back on the rationale still leads to a prompt; the null answer cancels it, which gives
        // the second OnCancel.
        shownDialog("Permission Request").onBackPressed();
        idle();
        answer(assertAsked(), null);
        assertEquals(List.of("Game.OnCancel(" + PERMISSION + ")", "Game.OnCancel(" + PERMISSION + ")"),
                messages());
    }

    @Test
    public void rationaleOkAndBackBothAskWithoutShowingItAgain() {
        setRationale(true);
        request(false);
        AlertDialog rationale = shownDialog("Permission Request");
        // An outside touch must not close the rationale, and nothing is asked before OK.
        touchOutside(rationale);
        assertTrue(rationale.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        click(rationale, DialogInterface.BUTTON_POSITIVE);
        assertAsked();

        request(false);
        // The flag is still on, so the rationale shows again; back dismisses it and still asks,
        // and no message goes out without an answer.
        shownDialog("Permission Request").onBackPressed();
        idle();
        assertAsked();
        assertTrue(messages().isEmpty());
    }

    @Test
    public void forcedRequestOnAddedFragmentSkipsRationale() {
        request(false);
        assertAsked();
        setRationale(true);
        // With the fragment already added, a forced request asks straight away despite the flag,
        // and no dialog is ever built.
        request(true);
        assertAsked();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void deniedForGoodDialogHoldsUntilQuit() {
        request(false);
        // With the rationale flag false, this denial counts as a denial for good and shows the
        // denied dialog instead of sending OnCancel.
        answer(assertAsked(), PackageManager.PERMISSION_DENIED);
        AlertDialog deny = shownDialog("Permissions denied");
        // Neither back nor an outside touch closes this dialog; only a button does, and the
        // negative one sends OnQuit.
        deny.onBackPressed();
        idle();
        touchOutside(deny);
        assertTrue(deny.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        click(deny, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("Game.OnQuit(" + PERMISSION + ")"), messages());
    }

    @Test
    public void openSettingsChecksAgainOnReturn() {
        request(false);
        answer(assertAsked(), PackageManager.PERMISSION_DENIED);
        click(shownDialog("Permissions denied"), DialogInterface.BUTTON_POSITIVE);
        // The positive button opens the app's details page in Settings, started for a result.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getData().toString());

        shadowOf(activity.getApplication()).grantPermissions(PERMISSION);
        // Granting while away and then resuming makes the request check again and send OnSuccess
        // without a second prompt.
        controller.pause().resume();
        assertEquals(List.of("Game.OnSuccess(" + PERMISSION + ")"), messages());
    }

    @Test
    public void disposeRemovesFragmentAndNextArgumentsMakeANewOne() {
        request(false);
        PermissionRequest first = PermissionRequest.currentPermissionRequest;
        // The fragment is added under PermissionRequest.TAG, and the static field points to that
        // same instance.
        assertSame(first, activity.getFragmentManager().findFragmentByTag(PermissionRequest.TAG));
        PermissionRequest.Dispose();
        // The removal shows in the fragment manager only after the main looper runs.
        idle();
        assertNull(activity.getFragmentManager().findFragmentByTag(PermissionRequest.TAG));
        PermissionRequest.SetArguments(PERMISSION, "Game");
        // After Dispose, SetArguments makes a new instance instead of reusing the removed one.
        assertNotSame(first, PermissionRequest.currentPermissionRequest);
    }

    @Test
    public void disposeThenRequestAgainFromTheGameThread() throws InterruptedException {
        request(false);
        assertAsked();
        PermissionRequest first = PermissionRequest.currentPermissionRequest;
        // These calls come from a second thread, as from the game thread. Their activity work must
        // be posted, and the idle after join runs it.
        Thread game = new Thread(() -> {
            PermissionRequest.Dispose();
            PermissionRequest.SetArguments(PERMISSION, "Game");
            PermissionRequest.RequestPermission(false);
        });
        game.start();
        game.join();
        idle();
        // A new fragment is under TAG, and a fresh prompt was started for it.
        assertNotSame(first, activity.getFragmentManager().findFragmentByTag(PermissionRequest.TAG));
        assertAsked();
    }
}
