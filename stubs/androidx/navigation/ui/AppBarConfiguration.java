// Stand-in for navigation-ui's AppBarConfiguration: the top-level destinations and the drawer.
package androidx.navigation.ui;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Set;

public final class AppBarConfiguration {
    public final Set<Integer> mTopLevelDestinations;
    public final DrawerLayout mOpenableLayout;

    public AppBarConfiguration(Set<Integer> topLevelIds, DrawerLayout drawer) {
        mTopLevelDestinations = topLevelIds;
        mOpenableLayout = drawer;
    }
}
