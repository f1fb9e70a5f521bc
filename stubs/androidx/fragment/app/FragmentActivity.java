// Stand-in for androidx's FragmentActivity: hosts the fragments and hands them the options menu.
package androidx.fragment.app;

import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
    public final FragmentManager fragmentManager = new FragmentManager(this);

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (Fragment fragment : fragmentManager.fragments) {
            if (fragment.mHasMenu && !fragment.mHidden) {
                fragment.onCreateOptionsMenu(menu, getMenuInflater());
            }
        }
        return true;
    }

    /**
     * Unlike androidx, a fragment's menu visibility set by setMenuVisibility is not checked; only
     * mHasMenu and mHidden are.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        for (Fragment fragment : fragmentManager.fragments) {
            if (fragment.mHasMenu && !fragment.mHidden && fragment.onOptionsItemSelected(item)) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
