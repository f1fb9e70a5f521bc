// Stand-in for androidx activity's Runnable that reports a failed intent-sender launch; the registry keeps no callbacks here.
package androidx.activity;

import android.content.IntentSender;

public final class c implements Runnable {
    public final ComponentActivity$b registry;
    public final int requestCode;
    public final IntentSender.SendIntentException error;

    public c(ComponentActivity$b registry, int requestCode, IntentSender.SendIntentException error) {
        this.registry = registry;
        this.requestCode = requestCode;
        this.error = error;
    }

    @Override
    public void run() {
    }
}
