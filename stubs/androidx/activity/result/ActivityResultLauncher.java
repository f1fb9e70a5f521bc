// Stand-in for androidx's registered ActivityResultLauncher: its registry, key, request code and contract.
package androidx.activity.result;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * No launch or unregister here, unlike androidx.
 */
public class ActivityResultLauncher {
    public ActivityResultRegistry registry;
    public String key;
    public int requestCode;
    public ActivityResultContract contract;
}
