/*
 * Runs a BLE scan for the Devices screen and merges the results with the pads already stored.
 * startScan shows the status and starts BleManager's scan with this object as the callback.
 * onScanFinished gathers the stored MACs, then stores one Tag and lists another for each unknown
 * device. All new Tags are inserted in one transaction before the list refreshes.
 */
package scan;

import app.db.BulkInsert;
import app.db.RealmManager;
import app.db.Tag;
import ble.BleManager;
import callback.BleScanCallback;
import com.quavofen.weight_car.MainActivity;
import com.quavofen.weight_car.ui.gallery.DevicesFragment;
import device.BleDevice;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** Scans for pads from the Devices screen; the ones not saved yet are saved as Tags and listed. */
public class BleScanner implements MainActivity.ScanListener, BleScanCallback {
    public final DevicesFragment fragment;

    public BleScanner(DevicesFragment fragment) {
        this.fragment = fragment;
    }

    public void startScan() {
        fragment.statusText.setText("Scanning...");
        BleManager.Holder.INSTANCE.scan(this);
    }

    @Override
    public void onScanFinished(List<BleDevice> found) {
        Realm realm = RealmManager.getInstance(fragment.getActivity()).realm;
        realm.checkIfValid();
        HashSet<String> savedMacs = new HashSet<>();
        RealmResults<Tag> saved = new RealmQuery<>(realm, Tag.class).findAll();
        for (Tag tag : saved) {
            savedMacs.add(tag.getMac());
        }
        ArrayList<Tag> fresh = new ArrayList<>();
        for (BleDevice device : found) {
            // add returns false both for a stored MAC and for one already seen in this scan. So
            // two results for one pad and one result for another yield two new rows.
            if (savedMacs.add(device.getMac())) {
                fresh.add(Tag.fromSource(device));
                fragment.devices.add(new Tag(device.getName(), device.getMac()));
            }
        }
        realm.executeTransaction(new BulkInsert(fresh));
        fragment.adapter.notifyDataSetChanged();
        fragment.statusText.setText("Scan done");
    }
}
