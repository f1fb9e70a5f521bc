// Stand-in for androidx navigation's NavDestination.
package r0;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayDeque;

public class g_2 {
    public int d;
    public h_2 c;
    public CharSequence label;
    public String className;

    /** The ids from the root graph down to this destination. */
    public int[] b() {
        ArrayDeque<g_2> path = new ArrayDeque<>();
        for (g_2 destination = this; destination != null; destination = destination.c) {
            path.addFirst(destination);
        }
        return path.stream().mapToInt(destination -> destination.d).toArray();
    }

    /** The id's resource name, or the number. */
    public static String d(Context context, int id) {
        try {
            return context.getResources().getResourceName(id);
        } catch (Resources.NotFoundException e) {
            return Integer.toString(id);
        }
    }
}
