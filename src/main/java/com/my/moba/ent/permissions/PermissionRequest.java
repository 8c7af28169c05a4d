/*
 * Asks Android for one runtime permission on behalf of a Unity game object and reports the outcome
 * to it through UnitySendMessage as OnSuccess, OnCancel or OnQuit, with the permission name as the
 * argument. Callers store the permission and receiver with SetArguments, then call
 * RequestPermission, which either attaches the shared fragment or checks at once; Dispose detaches
 * it. A check either succeeds, asks the system, or first shows an explanation dialog. A denial the
 * system will no longer prompt for leads to a dialog offering the app settings or quitting.
 */
package com.my.moba.ent.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v13.app.FragmentCompat;
import android.support.v4.content.ContextCompat;

import com.unity3d.player.UnityPlayer;

/**
 * This fragment is used to request the needed permissions for the application
 */
public class PermissionRequest extends Fragment {
    final static String ON_CANCEL = "OnCancel";
    final static String ON_QUIT = "OnQuit";
    final static String ON_SUCCESS = "OnSuccess";
    final static String TAG = PermissionRequest.class.getSimpleName();
    /**
     * Single shared instance that the static methods act on; null until SetArguments runs and
     * again after Dispose.
     */
    static PermissionRequest currentPermissionRequest = null;
    Activity mActivity;
    String mGameObjectName;
    String mPermission;
    /**
     * Set when the fragment is added or the settings screen is opened, so that the next onResume
     * runs exactly one check.
     */
    boolean shouldRequestOnResume;

    public PermissionRequest() {
        mActivity = UnityPlayer.currentActivity;
    }

    /**
     * An existing instance is reused, so repeated calls only overwrite the permission and receiver
     * name. This must run before RequestPermission, which dereferences the instance without a null
     * check.
     */
    public static void SetArguments(final String permission, final String gameObjectName) {
        if(currentPermissionRequest == null) {
            currentPermissionRequest = new PermissionRequest();
        }

        currentPermissionRequest.mPermission = permission;
        currentPermissionRequest.mGameObjectName = gameObjectName;
    }

    /**
     * Clears the static at once, so the next SetArguments creates a new instance, and removes
     * the old fragment on the UI thread.
     */
    public static void Dispose() {
        final PermissionRequest disposed = currentPermissionRequest;
        currentPermissionRequest = null;
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (disposed != null) {
                    UnityPlayer.currentActivity.getFragmentManager()
                        .beginTransaction()
                        .remove(disposed)
                        .commit();
                }
            }
        });
    }

    /**
     * Work is posted to the UI thread for the fragment transaction and dialogs. forceRequest only
     * takes effect when the fragment is already attached; a freshly added one defers to onResume,
     * which checks without forcing.
     */
    public static void RequestPermission(final boolean forceRequest) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A fragment that is not yet attached cannot request permissions, so the check
                // waits for onResume.
                if(!currentPermissionRequest.isAdded()) {
                    currentPermissionRequest.shouldRequestOnResume = true;
                    UnityPlayer.currentActivity
                        .getFragmentManager()
                        .beginTransaction()
                        .add(currentPermissionRequest, PermissionRequest.TAG)
                        .commit();
                }
                else {
                    currentPermissionRequest.checkPermissions(forceRequest);
                }
            }
        });
    }

    @Override
    public void onResume() {
        // The flag is cleared after the check, so later resumes do not start another request
        // cycle.
        if(shouldRequestOnResume) {
            this.checkPermissions(false);
            shouldRequestOnResume = false;
        }

        super.onResume();
    }

    void checkPermissions(final boolean forceRequest) {
        // If the permission is missing and forceRequest is set, the system prompt is shown even
        // when a rationale would apply. This is how both rationale dialog buttons and the deny
        // dialog's cancel path re-enter.
        if (ContextCompat.checkSelfPermission(mActivity, mPermission)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (forceRequest || !FragmentCompat.shouldShowRequestPermissionRationale(this, mPermission)) {

                // No explanation needed, we can request the permission.
                FragmentCompat.requestPermissions(this, new String[]{mPermission}, 0);

            }
            else {
                // Show an expanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                showRationale();
            }
        }
        else
            UnityPlayer.UnitySendMessage( mGameObjectName,  ON_SUCCESS, mPermission );
    }

    /**
     * Only the first grant result is read, because checkPermissions requests a single permission;
     * requestCode is not examined.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // permission was granted
            UnityPlayer.UnitySendMessage( mGameObjectName,  ON_SUCCESS, mPermission );
        } else {

            // permission denied: report a cancel, or explain how to enable it
            // in the settings if the system will no longer ask
            if(FragmentCompat.shouldShowRequestPermissionRationale(this, mPermission)) {
                // A rationale still being allowed means the user refused without blocking future
                // prompts.
                UnityPlayer.UnitySendMessage( mGameObjectName,  ON_CANCEL, mPermission );
            }
            else {
                showDeny();
            }
        }
    }

    /**
     * Not cancelable by back or outside touch. Open Settings leaves the app for its details page,
     * and Quit reports OnQuit to Unity.
     */
    void showDeny() {
        AlertDialog dialog = new AlertDialog.Builder(mActivity, android.R.style.Theme_DeviceDefault_Light_Dialog)
                .setTitle("Permissions denied")
                .setMessage("Planet of Heroes requires some permissions for installation and running the game. Open the Settings, navigate to Permissions and activate the Storage permission.\n\nStorage: Required to install and load game assets.")
                .setPositiveButton("Open Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        openAppSettings();
                    }
                })
                .setNegativeButton("Quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        UnityPlayer.UnitySendMessage( mGameObjectName,  ON_QUIT, mPermission );
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        checkPermissions(true);
                    }
                })
                .setCancelable(false)
                .create();


        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    void openAppSettings() {
        // Set before leaving, so that returning from settings triggers onResume to recheck and
        // report the new state.
        this.shouldRequestOnResume = true;

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI naming this app selects its own page on the application details screen.
        Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
        intent.setData(uri);

        this.startActivity(intent);
    }

    /**
     * Both Ok and a cancel, such as the back key, call checkPermissions with forceRequest true. As
     * a result, the system prompt follows the explanation unless the permission was granted in the
     * meantime.
     */
    void showRationale() {
        AlertDialog dialog = new AlertDialog.Builder(mActivity, android.R.style.Theme_DeviceDefault_Light_Dialog)
                .setTitle("Permission Request")
                .setMessage("Planet of Heroes requires some permissions for installation and running the game.\n\nStorage: Required to install and load game files.")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        checkPermissions(true);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        checkPermissions(true);
                    }
                })
                .create();

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
