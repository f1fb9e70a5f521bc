// Stand-in for androidx core's TaskStackBuilder.
package u;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public final class h_2 {
    public final Context context;
    public final ArrayList<Intent> b = new ArrayList<>();

    public h_2(Context context) {
        this.context = context;
    }

    public h_2 a(Intent intent) {
        b.add(intent);
        return this;
    }

    /** Starts the stacked intents. */
    public void c() {
        context.startActivities(b.toArray(new Intent[0]));
    }
}
