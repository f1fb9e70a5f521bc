/*
 * Handles the scan button. It installs a fresh BleScanner for the fragment as the activity's
 * scanListener, then hands the permission check to the activity. From API 31 on it takes the path
 * for the newer Bluetooth scan and connect permissions.
 */
package devicelisteners;

import android.os.Build;
import android.view.View;

import com.quavofen.weight_car.MainActivity;
import com.quavofen.weight_car.ui.gallery.DevicesFragment;

import scan.BleScanner;

/** btn_scan: the scan starts once the permissions of this Android version are granted. */
public class ScanClickListener implements View.OnClickListener {
    public final DevicesFragment fragment;

    public ScanClickListener(DevicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = (MainActivity) fragment.getActivity();
        activity.scanListener = new BleScanner(fragment);
        if (Build.VERSION.SDK_INT >= 31) {
            activity.checkPermissionThenScanAfterS();
        } else {
            activity.checkPermissionThenScanBeforeS();
        }
    }
}
