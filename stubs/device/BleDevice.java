// Stand-in for the BLE library's device: a platform device and what its scan result said.
package device;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    public final BluetoothDevice device;
    public final int rssi;
    public final byte[] scanRecord;
    public final long time;

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long time) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.time = time;
    }

    public String getName() {
        return device.getName();
    }

    public String getMac() {
        return device.getAddress();
    }
}
