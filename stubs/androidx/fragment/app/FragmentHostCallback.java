// Stand-in for androidx's FragmentHostCallback: the activity that hosts the fragments.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;

public class FragmentHostCallback {
    public final Context c;

    public FragmentHostCallback(FragmentActivity activity) {
        c = activity;
    }

    /** Invalidates the options menu. */
    public void m() {
        ((Activity) c).invalidateOptionsMenu();
    }

    /** Should the permission's rationale be shown? */
    public boolean l(String permission) {
        return ((Activity) c).shouldShowRequestPermissionRationale(permission);
    }
}
