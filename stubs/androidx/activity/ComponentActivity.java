// Stand-in for androidx's ComponentActivity: the platform activity the fragment host builds on.
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {
}
