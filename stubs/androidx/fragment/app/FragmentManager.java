// Stand-in for androidx's FragmentManager: shows one fragment at a time in a container.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;

public class FragmentManager {
    /** The permission launcher; this app registers none. */
    public androidx.activity.result.ActivityResultLauncher mRequestPermissions;
    /** Fragments waiting for a permission result. */
    public final ArrayDeque<LaunchedFragmentInfo> mLaunchedFragments = new ArrayDeque<>();
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final FragmentHostCallback host;

    public FragmentManager(FragmentActivity activity) {
        host = new FragmentHostCallback(activity);
    }

    /** The shown fragment's view is destroyed and removed; the new one is created, its view made and shown, and resumed. */
    public void replace(ViewGroup container, Fragment fragment) {
        // androidx replaces through a committed FragmentTransaction, run later; this stub runs
        // every step at once and keeps no back stack or saved state.
        for (Fragment old : fragments) {
            old.onDestroyView();
            old.mAdded = false;
        }
        fragments.clear();
        container.removeAllViews();
        fragment.mHost = host;
        fragment.mAdded = true;
        fragments.add(fragment);
        fragment.onCreate(null);
        View view = fragment.onCreateView(fragment.onGetLayoutInflater(null), container);
        if (view != null) {
            container.addView(view);
            fragment.onViewCreated(view);
        }
        fragment.onResume();
        host.onSupportInvalidateOptionsMenu();
    }

    /** A fragment's pending request: its key and request code. */
    public static final class LaunchedFragmentInfo {
        public final String mWho;
        public final int mRequestCode;

        public LaunchedFragmentInfo(String who, int requestCode) {
            mWho = who;
            mRequestCode = requestCode;
        }
    }
}
