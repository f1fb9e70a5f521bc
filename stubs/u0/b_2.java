// Stand-in for navigation-ui's action bar listener: the title follows the destination's label.
package u0;

import d.i_2;
import r0.e_2;
import r0.g_2;

public final class b_2 implements e_2.OnDestinationChangedListener {
    public final i_2 activity;
    public final c config;

    public b_2(i_2 activity, c config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void onDestinationChanged(e_2 controller, g_2 destination) {
        activity.setTitle(destination.label);
        // The button opens the drawer at top-level destinations, and navigates up elsewhere.
        activity.t().m(config.b != null || !config.a.contains(destination.d));
    }
}
