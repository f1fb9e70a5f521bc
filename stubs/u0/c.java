// Stand-in for navigation-ui's AppBarConfiguration: the top-level destinations and the drawer.
package u0;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Set;

public final class c {
    public final Set<Integer> a;
    public final DrawerLayout b;

    public c(Set<Integer> topLevelIds, DrawerLayout drawer) {
        a = topLevelIds;
        b = drawer;
    }
}
