// Stand-in for androidx navigation's NavController: shows the graph's destinations in the host frame.
package androidx.navigation;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;

public class NavController {
    public final Context mContext;
    public final Activity mActivity;
    public final NavGraph mGraph;
    /** The graph's entry, then the destinations shown, the current one last. */
    public final ArrayDeque<NavBackStackEntry> mBackStack = new ArrayDeque<>();
    public final ArrayList<OnDestinationChangedListener> listeners = new ArrayList<>();
    public final NavHostFrame host;

    public interface OnDestinationChangedListener {
        void onDestinationChanged(NavController controller, NavDestination destination);
    }

    public NavController(Activity activity, NavHostFrame host) {
        mContext = activity;
        mActivity = activity;
        this.host = host;
        mGraph = NavGraph.inflate(activity, host.graphId);
        mBackStack.add(new NavBackStackEntry(mGraph));
        navigate(mGraph.mStartDestId);
    }

    /** Adds a listener and tells it the current destination. */
    public void addOnDestinationChangedListener(OnDestinationChangedListener listener) {
        listeners.add(listener);
        listener.onDestinationChanged(this, getCurrentDestination());
    }

    public NavDestination getCurrentDestination() {
        return mBackStack.getLast().mDestination;
    }

    /** Shows a top-level destination: back to the start destination first, then the new one on top of it. */
    public void navigate(int destinationId) {
        // By default androidx pushes each destination onto the stack; this stub first cuts back to
        // the start destination, so the stack holds at most three entries.
        while (mBackStack.size() > 2) {
            mBackStack.removeLast();
        }
        for (NavDestination destination : mGraph) {
            if (destination.mId == destinationId && (mBackStack.size() == 1 || destinationId != mGraph.mStartDestId)) {
                mBackStack.add(new NavBackStackEntry(destination));
            }
        }
        show();
    }

    /** Back to the previous destination; false at the start. */
    public boolean navigateUp() {
        if (mBackStack.size() <= 2) {
            return false;
        }
        mBackStack.removeLast();
        show();
        return true;
    }

    void show() {
        NavDestination destination = getCurrentDestination();
        try {
            Fragment fragment = (Fragment) Class.forName(destination.className).getDeclaredConstructor().newInstance();
            ((FragmentActivity) mActivity).fragmentManager.replace(host, fragment);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + destination.className, e);
        }
        for (OnDestinationChangedListener listener : new ArrayList<>(listeners)) {
            listener.onDestinationChanged(this, destination);
        }
    }
}
