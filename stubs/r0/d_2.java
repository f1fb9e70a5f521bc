// Stand-in for androidx navigation's NavBackStackEntry.
package r0;

public final class d_2 {
    public final g_2 a;

    public d_2(g_2 destination) {
        a = destination;
    }
}
