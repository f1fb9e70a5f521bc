// Stand-in for androidx's FragmentHostCallback: the activity that hosts the fragments.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;

public class FragmentHostCallback {
    public final Context mContext;

    public FragmentHostCallback(FragmentActivity activity) {
        mContext = activity;
    }

    public void onSupportInvalidateOptionsMenu() {
        ((Activity) mContext).invalidateOptionsMenu();
    }

    /**
     * Asks the activity directly, whereas androidx's activity host goes through ActivityCompat.
     */
    public boolean onShouldShowRequestPermissionRationale(String permission) {
        return ((Activity) mContext).shouldShowRequestPermissionRationale(permission);
    }
}
