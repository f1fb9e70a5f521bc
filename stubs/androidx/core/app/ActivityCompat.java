// Stand-in for androidx core's ActivityCompat: the activity's permission calls.
package androidx.core.app;

import android.app.Activity;

public final class ActivityCompat {
    /**
     * Skips androidx's rejection of null or empty permission names.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
