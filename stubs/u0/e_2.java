// Stand-in for navigation-ui's listener that checks the drawer item of the current destination.
package u0;

import com.google.android.material.navigation.NavigationView;

import r0.g_2;

import java.lang.ref.WeakReference;

public final class e_2 implements r0.e_2.OnDestinationChangedListener {
    public final WeakReference<NavigationView> navigationView;
    public final r0.e_2 controller;

    public e_2(WeakReference<NavigationView> navigationView, r0.e_2 controller) {
        this.navigationView = navigationView;
        this.controller = controller;
    }

    @Override
    public void onDestinationChanged(r0.e_2 controller, g_2 destination) {
        NavigationView view = navigationView.get();
        if (view != null) {
            view.setCheckedItem(destination.d);
        }
    }
}
