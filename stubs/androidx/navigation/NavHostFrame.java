// Stand-in for androidx navigation's NavHostFragment: the container whose graph (app:navGraph) its NavController runs.
package androidx.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NavHostFrame extends FrameLayout {
    public final int graphId;
    public NavController controller;

    public NavHostFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        graphId = attribute(attrs, "navGraph");
    }

    /** A custom (app:) reference attribute, found by its name; 0 when absent. */
    public static int attribute(AttributeSet attrs, String name) {
        // Matched by name in any namespace here.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeResourceValue(i, 0);
            }
        }
        return 0;
    }
}
