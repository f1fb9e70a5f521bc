/*
 * Logs a successful BLE write with the device name and its current and total counts, and on
 * success or failure calls the done listener when one is set.
 */
package app.velrelia;

import android.util.Log;

import callback.WriteCallback;
import device.BleDevice;
import exception.BleException;

public final class WriteCompleteCallback extends WriteCallback {
    public final BleDevice device;
    public final SpbtManager.DoneListener listener;
    public WriteCompleteCallback(BleDevice bleDevice)
    {
        this.device = bleDevice;
        this.listener = null;
    }
    @Override
    public void onWriteSuccess(int current, int total, byte[] data) {
        Log.d("SPBTManager", "[" + device.getName() + "] onWriteSuccess: current = " + current + ", " + "total = " + total);
        if (listener != null)
            listener.onDone();
    }

    @Override
    public void onWriteFailure(BleException error) {
        // Failures are not logged but still reach the listener, the same as a success.
        if (listener != null)
            listener.onDone();
    }
}
