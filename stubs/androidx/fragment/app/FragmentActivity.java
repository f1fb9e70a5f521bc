// Stand-in for androidx's FragmentActivity: hosts the fragments and hands them the options menu.
package androidx.fragment.app;

import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
    public final x_2 fragmentManager = new x_2(this);

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (Fragment fragment : fragmentManager.fragments) {
            if (fragment.C && !fragment.z) {
                fragment.z(menu, getMenuInflater());
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        for (Fragment fragment : fragmentManager.fragments) {
            if (fragment.C && !fragment.z && fragment.F(item)) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
