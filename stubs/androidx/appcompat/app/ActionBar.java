// Stand-in for appcompat's ActionBar, over the platform's.
package androidx.appcompat.app;

/**
 * Only show and the up arrow exist.
 */
public final class ActionBar {
    public final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void show() {
        bar.show();
    }

    public void setDisplayHomeAsUpEnabled(boolean showUp) {
        bar.setDisplayHomeAsUpEnabled(showUp);
    }
}
