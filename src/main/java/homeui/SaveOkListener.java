/*
 * Does nothing on a click; saving and closing are left to SaveClickListener.
 */
package homeui;

import android.content.DialogInterface;

/**
 * The save dialog's positive listener; SaveClickListener replaces the button's click after show().
 */
public final class SaveOkListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
