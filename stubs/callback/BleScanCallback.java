package callback;

import device.BleDevice;

import java.util.List;

/** Stands in for the BLE library's scan callback: the devices found, one per MAC. */
public interface BleScanCallback {
    void onScanFinished(List<BleDevice> devices);
}
