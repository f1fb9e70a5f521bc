package callback;

import exception.BleException;

/** Stands in for the BLE library's MTU callback. */
public abstract class MtuChangedCallback {
    public abstract void onSetMtuFailure(BleException exception);

    public abstract void onMtuChanged(int mtu);
}
