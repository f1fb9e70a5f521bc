/*
 * Routes permission requests and rationale checks for a plain Activity through ActivityCompat, but
 * only while flag is 0. The activity also serves as the Context on which the base class builds its
 * rationale dialog.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

/**
 * Requests through a plain activity. Flag 1 is below API 23, where permissions are granted at
 * install: nothing is requested and no rationale is due.
 */
public final class ActivityPermissionRequester extends BasePermissionRequester<Activity> {
    public final int flag;

    public ActivityPermissionRequester(Activity activity, int flag) {
        super(activity);
        this.flag = flag;
    }

    @Override
    public void requestPermissions(int requestCode, String... permissions) {
        // Any other flag makes this a no-op, so no system prompt appears and no permission result
        // follows.
        if (flag == 0) {
            ActivityCompat.requestPermissions(host, permissions, requestCode);
        }
    }

    @Override
    public Context getContext() {
        return host;
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        return flag == 0 && ActivityCompat.shouldShowRequestPermissionRationale(host, permission);
    }
}
