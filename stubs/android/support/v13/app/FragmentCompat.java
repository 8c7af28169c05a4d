// Replacement for the one class of the support-v13 library that this project calls, which no
// registry here serves: the two static members PermissionRequest uses, done through the
// framework's own android.app.Fragment.
package android.support.v13.app;

import android.app.Fragment;

/**
 * The stub always calls the framework Fragment; the library itself answered on releases before
 * Android 6.0.
 */
public class FragmentCompat {
    public static boolean shouldShowRequestPermissionRationale(Fragment fragment, String permission) {
        return fragment.shouldShowRequestPermissionRationale(permission);
    }

    public static void requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }
}
