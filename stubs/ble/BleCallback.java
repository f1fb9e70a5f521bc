// Stand-in for the BLE library's connect/notify callback; delivered on the main looper.
package ble;

public abstract class BleCallback {
    public void onStartConnect() {
    }

    public abstract void onDataReceived(byte[] data);

    public abstract void onConnected();

    public abstract void onDisconnected();
}
