// Stand-in for androidx's ComponentActivity: the platform activity the fragment host builds on, and its result registry.
package androidx.activity;

import android.app.Activity;
import android.content.IntentSender;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

public class ComponentActivity extends Activity {
    /** The activity's result registry. */
    public static class ResultRegistry extends ActivityResultRegistry {
        public ComponentActivity activity;
    }

    /** Delivers a synchronous contract result; the registry keeps no callbacks here. */
    public static final class SynchronousResultDispatch implements Runnable {
        public final ResultRegistry registry;
        public final int requestCode;
        public final ActivityResultContract.SynchronousResult result;

        public SynchronousResultDispatch(ResultRegistry registry, int requestCode, ActivityResultContract.SynchronousResult result) {
            this.registry = registry;
            this.requestCode = requestCode;
            this.result = result;
        }

        /**
         * Empty here, so no callback gets the result; androidx dispatches it for the request code.
         */
        @Override
        public void run() {
        }
    }

    /** Reports a failed intent-sender launch; the registry keeps no callbacks here. */
    public static final class SendIntentFailure implements Runnable {
        public final ResultRegistry registry;
        public final int requestCode;
        public final IntentSender.SendIntentException error;

        public SendIntentFailure(ResultRegistry registry, int requestCode, IntentSender.SendIntentException error) {
            this.registry = registry;
            this.requestCode = requestCode;
            this.error = error;
        }

        /**
         * Empty too; androidx dispatches a cancelled result carrying the error.
         */
        @Override
        public void run() {
        }
    }
}
