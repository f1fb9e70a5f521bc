// Stand-in for androidx lifecycle's ViewModelStore: the view models of one owner, by class name.
package androidx.lifecycle;

import java.util.HashMap;

public class ViewModelStore {
    public final HashMap<String, ViewModel> models = new HashMap<>();
}
