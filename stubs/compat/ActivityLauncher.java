// Stand-in for the compat library's activity starter (ContextCompat.startActivity).
package compat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class ActivityLauncher {
    public static Object lock = new Object();

    public static final class LauncherHolder {
        public static void startActivity(Context context, Intent intent, Bundle options) {
            context.startActivity(intent, options);
        }
    }
}
