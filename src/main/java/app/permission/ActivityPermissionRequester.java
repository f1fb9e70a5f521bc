package app.permission;

import android.app.Activity;
import android.content.Context;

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
        if (flag == 0) {
            u.a_2.c(host, permissions, requestCode);
        }
    }

    @Override
    public Context getContext() {
        return host;
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        return flag == 0 && u.a_2.e(host, permission);
    }
}
