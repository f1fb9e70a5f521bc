// Stand-in for navigation-ui's listener that checks the drawer item of the current destination.
package androidx.navigation.ui;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;

public final class NavigationViewDestinationListener implements NavController.OnDestinationChangedListener {
    public final WeakReference<NavigationView> navigationView;
    public final NavController controller;

    public NavigationViewDestinationListener(WeakReference<NavigationView> navigationView, NavController controller) {
        this.navigationView = navigationView;
        this.controller = controller;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination) {
        NavigationView view = navigationView.get();
        // A collected view is just skipped here; androidx also removes this listener.
        if (view != null) {
            view.setCheckedItem(destination.mId);
        }
    }
}
