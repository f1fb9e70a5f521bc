// Stand-in for androidx's ActivityResultRegistry: request codes by key, and the keys launched.
package androidx.activity.result;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * No register or dispatch, unlike androidx.
 */
public class ActivityResultRegistry {
    public final HashMap<String, Integer> mKeyToRc = new HashMap<>();
    public final ArrayList<String> mLaunchedKeys = new ArrayList<>();
}
