/*
 * Handles Yes on the disconnect question for one Tag. It asks BleManager to disconnect that MAC,
 * clears the Tag's connected mark at once and refreshes the list so the row's marker hides.
 */
package devicelisteners;

import android.content.DialogInterface;

import app.db.Tag;
import ble.BleManager;
import com.quavofen.weight_car.ui.gallery.DevicesFragment;

/** "Yes" of the disconnect question: disconnects the row's pad. */
public class DisconnectListener implements DialogInterface.OnClickListener {
    public final DevicesFragment fragment;
    public final Tag tag;

    public DisconnectListener(DevicesFragment fragment, Tag tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BleManager.Holder.INSTANCE.disconnect(tag.getMac());
        tag.setConnected(false);
        fragment.adapter.notifyDataSetChanged();
    }
}
