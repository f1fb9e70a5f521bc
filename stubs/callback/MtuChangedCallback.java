// Stand-in for the BLE library's MTU callback.
package callback;

import exception.BleException;

public abstract class MtuChangedCallback {
    public abstract void onSetMtuFailure(BleException exception);

    public abstract void onMtuChanged(int mtu);
}
