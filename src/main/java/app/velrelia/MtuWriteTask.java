/*
 * Writes a held byte array to a BLE device after an MTU change is reported, and shows a toast for
 * any failure. onMtuChanged starts a single write through the shared BleManager instance, and its
 * nested callback logs each success with the device name and the current and total counts, or
 * shows the error in a toast on failure.
 */
package app.velrelia;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import ble.BleManager;
import callback.MtuChangedCallback;
import callback.WriteCallback;
import device.BleDevice;
import exception.BleException;

public final class MtuWriteTask extends MtuChangedCallback {
    public final byte[] data;
    public final BleDevice device;
    public final Context context;

    public MtuWriteTask(Context context, BleDevice device, byte[] data) {
        this.context = context;
        this.device = device;
        this.data = data;
    }

    @Override
    public void onSetMtuFailure(BleException error) {
        // No write is attempted on this path, so the data is dropped when the MTU request fails.
        Toast.makeText(context, "Fail to set MTU: " + error.description, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMtuChanged(int mtu) {
        BleManager.Holder.INSTANCE.write(device, data, true, new WriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] response) {
                Log.d("SPBTManager", "[" + device.getName() + "] onWriteSuccess: current = " + current + ", " + "total = " + total);
            }

            @Override
            public void onWriteFailure(BleException error) {
                Toast.makeText(context, "onWriteFailure: " + error.description, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
