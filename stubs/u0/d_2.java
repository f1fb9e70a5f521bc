// Stand-in for navigation-ui's drawer listener: a pick navigates to the item's id and closes the drawer.
package u0;

import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import r0.e_2;

public final class d_2 implements NavigationView.OnNavigationItemSelectedListener {
    public final e_2 controller;
    public final NavigationView navigationView;

    public d_2(e_2 controller, NavigationView navigationView) {
        this.controller = controller;
        this.navigationView = navigationView;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        controller.navigate(item.getItemId());
        ((DrawerLayout) navigationView.getParent()).closeDrawers();
        return true;
    }
}
