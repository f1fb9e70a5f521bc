// Stand-in for the BLE library's write callback: one success per packet written.
package callback;

import exception.BleException;

public abstract class WriteCallback {
    public abstract void onWriteSuccess(int current, int total, byte[] packet);

    public abstract void onWriteFailure(BleException exception);
}
