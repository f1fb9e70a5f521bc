/*
 * Reusable dialog button listener that only dismisses its dialog, whichever button was pressed.
 */
package devicelisteners;

import android.content.DialogInterface;

/** Cancel: closes the dialog. */
public class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
