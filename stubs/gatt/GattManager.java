package gatt;

import java.util.LinkedHashMap;

/** Stands in for the BLE library's list of connected devices, by MAC. */
public class GattManager {
    public final LinkedHashMap<String, BleConnection> connections = new LinkedHashMap<>();
}
