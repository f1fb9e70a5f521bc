// Stand-in for androidx navigation's Navigation: the activity's NavController on nav_host_fragment.
package androidx.navigation;

import android.app.Activity;

public final class Navigation {
    /** Created once, at the graph's start destination. */
    public static NavController findNavController(Activity activity) {
        // androidx takes this view id as an argument.
        NavHostFrame host = activity.findViewById(activity.getResources()
                .getIdentifier("nav_host_fragment", "id", activity.getPackageName()));
        if (host.controller == null) {
            host.controller = new NavController(activity, host);
        }
        return host.controller;
    }
}
