// Stand-in for the permissions library's entry point: check, request (rationale first where due) and the result.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import app.permission.PermissionRequester;

import java.lang.reflect.Method;

public final class EasyPermissions {
    /** The request code both annotated scan methods carry. */
    public static final int REQUEST_CODE = 1001;

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Requests them, through the rationale dialog where the requester says it is due. */
    public static void requestPermissions(Activity activity, String rationale, String... permissions) {
        // The request code is fixed here, while the library's requestPermissions takes it as an
        // argument.
        PermissionRequester<? extends Activity> requester = PermissionRequester.create(activity);
        for (String permission : permissions) {
            if (requester.shouldShowRationale(permission)) {
                requester.showRationaleDialog(null, rationale, activity.getString(android.R.string.ok), 0, REQUEST_CODE, permissions);
                return;
            }
        }
        requester.requestPermissions(REQUEST_CODE, permissions);
    }

    /** When all are granted, runs the receiver's methods annotated with the request code. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object receiver) {
        // Unlike EasyPermissions, which also reports grants and denials to a receiver that
        // implements its PermissionCallbacks, this stub only runs the annotated methods.
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        for (Method method : receiver.getClass().getDeclaredMethods()) {
            AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
            if (annotation != null && annotation.value() == requestCode) {
                try {
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot run " + method, e);
                }
            }
        }
    }
}
