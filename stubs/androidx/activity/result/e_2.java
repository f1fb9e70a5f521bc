// Stand-in for androidx's ActivityResultRegistry: request codes by key, and the keys launched.
package androidx.activity.result;

import java.util.ArrayList;
import java.util.HashMap;

public class e_2 {
    public final HashMap<String, Integer> c = new HashMap<>();
    public final ArrayList<String> e = new ArrayList<>();
}
