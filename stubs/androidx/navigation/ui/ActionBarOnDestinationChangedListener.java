// Stand-in for navigation-ui's action bar listener: the title follows the destination's label.
package androidx.navigation.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class ActionBarOnDestinationChangedListener implements NavController.OnDestinationChangedListener {
    public final AppCompatActivity activity;
    public final AppBarConfiguration config;

    public ActionBarOnDestinationChangedListener(AppCompatActivity activity, AppBarConfiguration config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination) {
        // A null label clears the title here; androidx leaves it unchanged.
        activity.setTitle(destination.label);
        // The button opens the drawer at top-level destinations, and navigates up elsewhere.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(config.mOpenableLayout != null || !config.mTopLevelDestinations.contains(destination.mId));
    }
}
