// Stand-in for appcompat's AppCompatActivity: a toolbar as the action bar, and navigate-up.
package d;

import android.app.ActionBar;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class i_2 extends FragmentActivity {
    /** setSupportActionBar */
    public void w(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** getSupportActionBar */
    public a_2 t() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new a_2(bar);
    }

    /** onSupportNavigateUp */
    public boolean v() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item) || (item.getItemId() == android.R.id.home && v());
    }
}
