// Stand-in for androidx core's TaskStackBuilder.
package androidx.core.app;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public final class TaskStackBuilder {
    public final Context mSourceContext;
    public final ArrayList<Intent> mIntents = new ArrayList<>();

    public TaskStackBuilder(Context context) {
        mSourceContext = context;
    }

    public TaskStackBuilder addNextIntent(Intent intent) {
        mIntents.add(intent);
        return this;
    }

    /**
     * No empty-list check or new-task flags, unlike androidx.
     */
    public void startActivities() {
        mSourceContext.startActivities(mIntents.toArray(new Intent[0]));
    }
}
