/*
 * Gives every PermissionRequester one shared rationale dialog. Subclasses supply getContext and
 * requestPermissions, and the dialog's positive button calls requestPermissions with the same code
 * and permissions. The request is therefore made only after the user has seen the rationale and
 * accepted it.
 */
package app.permission;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.quavofen.weight_car.R;

/**
 * Shows the rationale dialog, whose button requests the permissions.
 */
public abstract class BasePermissionRequester<T> extends PermissionRequester<T> {
    public BasePermissionRequester(T host) {
        super(host);
    }

    @Override
    public void showRationaleDialog(String title, String message, String defBtnText, int gotoSettingTheme, final int requestCode, final String... permissions) {
        // gotoSettingTheme is used as the dialog's theme resource. Cancel has no listener, so it
        // only closes the dialog and nothing is requested.
        new AlertDialog.Builder(getContext(), gotoSettingTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(defBtnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions(requestCode, permissions);
                    }
                })
                .setNegativeButton(R.string.str_cancel, null)
                .show();
    }
}
