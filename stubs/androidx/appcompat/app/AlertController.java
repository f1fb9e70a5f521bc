// Stand-in for androidx.appcompat's AlertController: the shown dialog's positive button and the builder's params.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

public class AlertController {
    /** The positive button, once shown. */
    public Button k;

    public static class AlertParams {
        public final Context a;
        public CharSequence d;
        public View o;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;

        public AlertParams(Context context) {
            a = context;
        }
    }
}
