// Stand-in for appcompat's ActionBar, over the platform's.
package d;

import android.app.ActionBar;

public final class a_2 {
    public final ActionBar bar;

    public a_2(ActionBar bar) {
        this.bar = bar;
    }

    /** show */
    public void o() {
        bar.show();
    }

    /** setDisplayHomeAsUpEnabled */
    public void m(boolean showUp) {
        bar.setDisplayHomeAsUpEnabled(showUp);
    }
}
