// Stand-in for androidx.appcompat's AlertDialog: a platform alert dialog built from AlertParams.
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog extends android.app.AlertDialog {
    public final AlertController d = new AlertController();

    protected AlertDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
        d.k = getButton(BUTTON_POSITIVE);
    }

    public static class Builder {
        public final AlertController.AlertParams a;

        public Builder(Context context) {
            a = new AlertController.AlertParams(context);
        }

        /** create */
        public AlertDialog a() {
            AlertDialog dialog = new AlertDialog(a.a);
            dialog.setTitle(a.d);
            dialog.setView(a.o);
            dialog.setButton(BUTTON_POSITIVE, a.g, a.h);
            dialog.setButton(BUTTON_NEGATIVE, a.i, a.j);
            return dialog;
        }
    }
}
