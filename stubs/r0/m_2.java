// Stand-in for androidx navigation's Navigation: the activity's NavController on nav_host_fragment.
package r0;

import android.app.Activity;

public final class m_2 {
    /** Created once, at the graph's start destination. */
    public static e_2 a(Activity activity) {
        NavHostFrame host = activity.findViewById(activity.getResources()
                .getIdentifier("nav_host_fragment", "id", activity.getPackageName()));
        if (host.controller == null) {
            host.controller = new e_2(activity, host);
        }
        return host.controller;
    }
}
