// Stand-in for the BLE library's list of connected devices, by MAC.
package gatt;

import java.util.LinkedHashMap;

public class GattManager {
    public final LinkedHashMap<String, BleConnection> connections = new LinkedHashMap<>();
}
