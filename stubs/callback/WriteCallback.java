package callback;

import exception.BleException;

/** Stands in for the BLE library's write callback: one success per packet written. */
public abstract class WriteCallback {
    public abstract void onWriteSuccess(int current, int total, byte[] packet);

    public abstract void onWriteFailure(BleException exception);
}
