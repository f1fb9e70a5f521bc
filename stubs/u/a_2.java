// Stand-in for androidx core's ActivityCompat: the activity's permission calls.
package u;

import android.app.Activity;

public final class a_2 {
    public static int b;

    public static void c(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean e(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
