// Stand-in for androidx navigation's NavBackStackEntry.
package androidx.navigation;

public final class NavBackStackEntry {
    public final NavDestination mDestination;

    public NavBackStackEntry(NavDestination destination) {
        mDestination = destination;
    }
}
