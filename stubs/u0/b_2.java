// Stand-in for navigation-ui's action bar listener: the title follows the destination's label.
package u0;

import androidx.appcompat.app.AppCompatActivity;
import r0.e_2;
import r0.g_2;

public final class b_2 implements e_2.OnDestinationChangedListener {
    public final AppCompatActivity activity;
    public final c config;

    public b_2(AppCompatActivity activity, c config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void onDestinationChanged(e_2 controller, g_2 destination) {
        activity.setTitle(destination.label);
        // The button opens the drawer at top-level destinations, and navigates up elsewhere.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(config.b != null || !config.a.contains(destination.d));
    }
}
