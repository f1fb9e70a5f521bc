// Stand-in for the BLE library's manager: scan, connect, notify, write, MTU and disconnect over android.bluetooth.
package ble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import callback.BleScanCallback;
import callback.MtuChangedCallback;
import callback.WriteCallback;
import device.BleDevice;
import exception.BleException;
import gatt.BleConnection;
import gatt.GattManager;
import util.UnitHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class BleManager {
    public static final class Holder {
        public static final BleManager INSTANCE = new BleManager();
    }

    public Application context;
    public GattManager gattManager;
    public BluetoothAdapter bluetoothAdapter;
    public BleScanRuleConfig bleScanRuleConfig;
    public BluetoothManager bluetoothManager;
    public int operateTimeout;
    public int reConnectCount;
    public long reConnectInterval;
    /** The running scan's callback; null when no scan runs. */
    public ScanCallback scanCallback;

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void log(String message) {
        if (UnitHelper.logEnabled) {
            Log.d("BleManager", message);
        }
    }

    public static void fail(WriteCallback callback, String description) {
        log(description);
        post(() -> callback.onWriteFailure(new BleException(description)));
    }

    /** Scans for the scan rule's timeout; results are kept one per MAC. A request while scanning is ignored. */
    public void scan(BleScanCallback callback) {
        // A request made during a scan is dropped with no callback at all, whereas the library
        // reports a failed scan start.
        if (scanCallback != null) {
            return;
        }
        LinkedHashMap<String, BleDevice> found = new LinkedHashMap<>();
        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        // Only onScanFinished is ever called here; the library's scan callback also reports the
        // start and each device as it is found.
        ScanCallback scan = scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                ScanRecord record = result.getScanRecord();
                BluetoothDevice device = result.getDevice();
                found.putIfAbsent(device.getAddress(), new BleDevice(device, result.getRssi(),
                        record == null ? null : record.getBytes(), result.getTimestampNanos()));
            }
        };
        log("scan started");
        scanner.startScan(scan);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            scanner.stopScan(scan);
            scanCallback = null;
            log("scan finished, " + found.size() + " found");
            callback.onScanFinished(new ArrayList<>(found.values()));
        }, bleScanRuleConfig.scanTimeout);
    }

    public void connect(BleDevice device, BleCallback callback) {
        log("connect " + device.getMac());
        post(callback::onStartConnect);
        // There is no connect timeout or reconnect here: operateTimeout, reConnectCount and
        // reConnectInterval are never read, unlike the library, which retries by its reconnect
        // count.
        device.device.connectGatt(context, false, new BleConnection(device, callback), BluetoothDevice.TRANSPORT_LE);
    }

    public List<BleDevice> getConnectedDevices() {
        if (gattManager == null) {
            return null;
        }
        ArrayList<BleDevice> devices = new ArrayList<>();
        for (BleConnection connection : gattManager.connections.values()) {
            devices.add(connection.device);
        }
        return devices;
    }

    public void notify(String mac, BleCallback callback) {
        // A MAC with no connection throws NullPointerException here, where the library reports a
        // notify failure to its callback.
        gattManager.connections.get(mac).enableNotify(callback);
    }

    public void write(BleDevice device, byte[] data, boolean split, WriteCallback callback) {
        BleConnection connection = gattManager.connections.get(device.getMac());
        if (connection == null) {
            fail(callback, "Not connected");
        } else {
            connection.write(data, split, callback);
        }
    }

    public void setMtu(BleDevice device, int mtu, MtuChangedCallback callback) {
        BleConnection connection = gattManager.connections.get(device.getMac());
        if (connection == null) {
            post(() -> callback.onSetMtuFailure(new BleException("Not connected")));
        } else {
            connection.setMtu(mtu, callback);
        }
    }

    public void disconnect(String mac) {
        BleConnection connection = gattManager.connections.remove(mac);
        if (connection != null) {
            connection.closing = true;
            // No disconnect callback follows, since closing is set and the entry is already
            // removed, whereas the library reports an active disconnect.
            connection.gatt.disconnect();
            connection.gatt.close();
        }
    }
}
