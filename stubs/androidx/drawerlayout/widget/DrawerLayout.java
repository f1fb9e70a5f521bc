// Stand-in for androidx's DrawerLayout: its drawer child (layout_gravity start) opens over the content.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        closeDrawers();
    }

    /** The drawer child with that gravity, or null. */
    public View findDrawerWithGravity(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childGravity = ((LayoutParams) child.getLayoutParams()).gravity;
            // Compares gravity as written; androidx resolves start by layout direction.
            if (childGravity != -1 && (childGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
                    == (gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)) {
                return child;
            }
        }
        return null;
    }

    public static String gravityToString(int gravity) {
        return (gravity & Gravity.START) == Gravity.START ? "START" : "0x" + Integer.toHexString(gravity);
    }

    /**
     * Only shows the view; androidx slides it in.
     */
    public void openDrawer(View drawer) {
        drawer.setVisibility(VISIBLE);
    }

    public void closeDrawers() {
        View drawer = findDrawerWithGravity(Gravity.START);
        if (drawer != null) {
            drawer.setVisibility(GONE);
        }
    }
}
