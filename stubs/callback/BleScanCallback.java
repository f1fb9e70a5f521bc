// Stand-in for the BLE library's scan callback: the devices found, one per MAC.
package callback;

import device.BleDevice;

import java.util.List;

public interface BleScanCallback {
    void onScanFinished(List<BleDevice> devices);
}
