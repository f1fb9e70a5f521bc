/*
 * Handles one connection attempt for the Tag of a Devices row. On success it clears the loading
 * dialog, marks the Tag connected and refreshes the list. It then subscribes the pad's
 * notifications to SpbtManager's frame callback, the route by which weights reach the other
 * screens. The connected mark later tells a failed attempt apart from a dropped link.
 */
package devicelisteners;

import app.db.Tag;
import app.velrelia.SpbtManager;
import ble.BleCallback;
import ble.BleManager;
import com.quavofen.weight_car.ui.gallery.DevicesFragment;
import util.UnitHelper;

/** Connects a Devices row: loading dialog meanwhile, then the pad's frames go to SpbtManager's frameCallback. */
public class ConnectListener extends BleCallback {
    public final DevicesFragment fragment;
    public final Tag tag;

    public ConnectListener(DevicesFragment fragment, Tag tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onStartConnect() {
        DevicesFragment.showLoading(fragment, "Connecting...");
    }

    @Override
    public void onConnected() {
        DevicesFragment.hideLoading(fragment);
        tag.setConnected(true);
        fragment.adapter.notifyDataSetChanged();
        BleManager.Holder.INSTANCE.notify(tag.getMac(), SpbtManager.getInstance(fragment.getActivity()).frameCallback);
    }

    /** A failed connect, or a connected pad's link lost. */
    @Override
    public void onDisconnected() {
        DevicesFragment.hideLoading(fragment);
        // A Tag still marked connected means an established link dropped, so only the mark is
        // cleared. Otherwise the attempt never connected, and the user gets a toast.
        if (tag.isConnected()) {
            tag.setConnected(false);
        } else {
            UnitHelper.showToast(fragment.getActivity(), "Connect failed");
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onDataReceived(byte[] data) {
    }
}
