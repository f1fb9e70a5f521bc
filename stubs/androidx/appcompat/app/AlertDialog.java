// Stand-in for androidx.appcompat's AlertDialog: a platform alert dialog built from AlertParams.
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog extends android.app.AlertDialog {
    public final AlertController mAlert = new AlertController();

    protected AlertDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        super.show();
        mAlert.mButtonPositive = getButton(BUTTON_POSITIVE);
    }

    public static class Builder {
        public final AlertController.AlertParams P;

        public Builder(Context context) {
            P = new AlertController.AlertParams(context);
        }

        /**
         * Uses only title, view and two buttons; androidx's builder also applies message, neutral
         * button and cancelable.
         */
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(P.mContext);
            dialog.setTitle(P.mTitle);
            dialog.setView(P.mView);
            dialog.setButton(BUTTON_POSITIVE, P.mPositiveButtonText, P.mPositiveButtonListener);
            dialog.setButton(BUTTON_NEGATIVE, P.mNegativeButtonText, P.mNegativeButtonListener);
            return dialog;
        }
    }
}
