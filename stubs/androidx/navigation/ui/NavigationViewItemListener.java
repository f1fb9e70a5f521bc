// Stand-in for navigation-ui's drawer listener: a pick navigates to the item's id and closes the drawer.
package androidx.navigation.ui;

import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;

import com.google.android.material.navigation.NavigationView;

public final class NavigationViewItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final NavController controller;
    public final NavigationView navigationView;

    public NavigationViewItemListener(NavController controller, NavigationView navigationView) {
        this.controller = controller;
        this.navigationView = navigationView;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        controller.navigate(item.getItemId());
        ((DrawerLayout) navigationView.getParent()).closeDrawers();
        // Always true here; androidx returns whether navigation succeeded and closes the drawer
        // only then.
        return true;
    }
}
