// Stand-in for androidx navigation's NavController: shows the graph's destinations in the host frame.
package r0;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;

public class e_2 {
    public final Context a;
    public final Activity b;
    public final h_2 d;
    /** The graph's entry, then the destinations shown, the current one last. */
    public final ArrayDeque<d_2> h = new ArrayDeque<>();
    public final ArrayList<OnDestinationChangedListener> listeners = new ArrayList<>();
    public final NavHostFrame host;

    public interface OnDestinationChangedListener {
        void onDestinationChanged(e_2 controller, g_2 destination);
    }

    public e_2(Activity activity, NavHostFrame host) {
        a = activity;
        b = activity;
        this.host = host;
        d = h_2.inflate(activity, host.graphId);
        h.add(new d_2(d));
        navigate(d.l);
    }

    /** Adds a listener and tells it the current destination. */
    public void a(OnDestinationChangedListener listener) {
        listeners.add(listener);
        listener.onDestinationChanged(this, d());
    }

    /** The current destination. */
    public g_2 d() {
        return h.getLast().a;
    }

    /** Shows a top-level destination: back to the start destination first, then the new one on top of it. */
    public void navigate(int destinationId) {
        while (h.size() > 2) {
            h.removeLast();
        }
        for (g_2 destination : d.children) {
            if (destination.d == destinationId && (h.size() == 1 || destinationId != d.l)) {
                h.add(new d_2(destination));
            }
        }
        show();
    }

    /** Navigate up: back to the previous destination; false at the start. */
    public boolean g() {
        if (h.size() <= 2) {
            return false;
        }
        h.removeLast();
        show();
        return true;
    }

    void show() {
        g_2 destination = d();
        try {
            Fragment fragment = (Fragment) Class.forName(destination.className).getDeclaredConstructor().newInstance();
            ((FragmentActivity) b).fragmentManager.replace(host, fragment);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + destination.className, e);
        }
        for (OnDestinationChangedListener listener : new ArrayList<>(listeners)) {
            listener.onDestinationChanged(this, destination);
        }
    }
}
