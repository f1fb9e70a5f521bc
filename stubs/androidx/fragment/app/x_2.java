// Stand-in for androidx's FragmentManager: shows one fragment at a time in a container.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;

public class x_2 {
    /** The permission launcher; this app registers none. */
    public androidx.activity.result.d_2 y;
    /** Fragments waiting for a permission result. */
    public final ArrayDeque<l_2> z = new ArrayDeque<>();
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final FragmentHostCallback host;

    public x_2(FragmentActivity activity) {
        host = new FragmentHostCallback(activity);
    }

    /** The shown fragment's view is destroyed (B) and removed; the new one runs y, A, J and H. */
    public void replace(ViewGroup container, Fragment fragment) {
        for (Fragment old : fragments) {
            old.B();
            old.l = false;
        }
        fragments.clear();
        container.removeAllViews();
        fragment.t_2 = host;
        fragment.l = true;
        fragments.add(fragment);
        fragment.y(null);
        View view = fragment.A(fragment.N(null), container);
        if (view != null) {
            container.addView(view);
            fragment.J(view);
        }
        fragment.H();
        host.m();
    }

    /** A fragment's pending request: its key and request code. */
    public static final class l_2 {
        public final String a;
        public final int b;

        public l_2(String who, int requestCode) {
            a = who;
            b = requestCode;
        }
    }
}
