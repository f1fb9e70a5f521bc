/*
 * Abstract base for permission handling bound to a host of type T. create picks an implementation
 * from the API level and the activity's type. Subclasses supply the request, context,
 * rationale-check and rationale-dialog operations.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

public abstract class PermissionRequester<T> {
    /**
     * Public and not final, so code outside this class can read or replace the host.
     */
    public T host;

    public PermissionRequester(T host) {
        this.host = host;
    }

    /**
     * Below API 23 permissions are granted at install, so the requester gets flag 1; AppCompatActivity
     * activities use PermissionDelegate, others flag 0.
     */
    public static PermissionRequester<? extends Activity> create(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new ActivityPermissionRequester(activity, 1);
        } else if (activity instanceof AppCompatActivity) {
            return new PermissionDelegate((AppCompatActivity) activity, 0);
        }
        // This branch is reached only on API 23 and above with an activity that is not an
        // AppCompatActivity.
        return new ActivityPermissionRequester(activity, 0);
    }

    public abstract void requestPermissions(int requestCode, String... permissions);

    public abstract Context getContext();

    public abstract boolean shouldShowRationale(String permission);

    /**
     * The permissions and requestCode suggest a request follows the dialog, but that depends on
     * the implementation.
     */
    public abstract void showRationaleDialog(String title, String message, String defBtnText, int gotoSettingTheme, int requestCode, String... permissions);
}
