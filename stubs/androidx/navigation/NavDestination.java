// Stand-in for androidx navigation's NavDestination.
package androidx.navigation;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayDeque;

public class NavDestination {
    public int mId;
    public NavGraph mParent;
    public CharSequence label;
    public String className;

    /** The ids from the root graph down to this destination. */
    public int[] buildDeepLinkIds() {
        ArrayDeque<NavDestination> path = new ArrayDeque<>();
        for (NavDestination destination = this; destination != null; destination = destination.mParent) {
            path.addFirst(destination);
        }
        return path.stream().mapToInt(destination -> destination.mId).toArray();
    }

    /** The id's resource name, or the number. */
    public static String getDisplayName(Context context, int id) {
        try {
            return context.getResources().getResourceName(id);
        } catch (Resources.NotFoundException e) {
            return Integer.toString(id);
        }
    }
}
