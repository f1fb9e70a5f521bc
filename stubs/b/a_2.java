// Stand-in for androidx's ActivityResultContract over a permission list.
package b;

import android.content.Context;
import android.content.Intent;

public abstract class a_2 {
    public abstract Intent a(String[] input);

    /** A result known without launching anything, or null. */
    public a_3 b(Context context, String[] input) {
        return null;
    }

    public static class a_3 {
    }
}
