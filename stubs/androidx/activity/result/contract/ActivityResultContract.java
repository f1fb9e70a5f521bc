// Stand-in for androidx's ActivityResultContract over a permission list.
package androidx.activity.result.contract;

import android.content.Context;
import android.content.Intent;

public abstract class ActivityResultContract {
    /**
     * Takes no Context, unlike androidx's createIntent.
     */
    public abstract Intent createIntent(String[] input);

    /** A result known without launching anything, or null. */
    public SynchronousResult getSynchronousResult(Context context, String[] input) {
        return null;
    }

    public static class SynchronousResult {
    }
}
