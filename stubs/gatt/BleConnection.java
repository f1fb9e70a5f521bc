// Stand-in for the BLE library's per-device connection: one BluetoothGatt and its callbacks.
package gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import ble.BleCallback;
import ble.BleManager;
import callback.MtuChangedCallback;
import callback.WriteCallback;
import device.BleDevice;
import exception.BleException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import static android.bluetooth.BluetoothGattCharacteristic.*;

public class BleConnection extends BluetoothGattCallback {
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public final BleDevice device;
    public final BleCallback callback;
    public BluetoothGatt gatt;
    /** Set by BleManager.disconnect: the disconnect asked for is not reported. */
    public boolean closing;
    public BleCallback notifyCallback;
    WriteCallback writeCallback;
    BluetoothGattCharacteristic writeCharacteristic;
    ArrayList<byte[]> packets;
    int written;
    MtuChangedCallback mtuCallback;

    public BleConnection(BleDevice device, BleCallback callback) {
        this.device = device;
        this.callback = callback;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        this.gatt = gatt;
        BleManager.log(device.getMac() + " state " + newState + ", status " + status);
        if (status == 0 && newState == BluetoothProfile.STATE_CONNECTED) {
            gatt.discoverServices();
        } else if (!closing) {
            gatt.close();
            BleManager.Holder.INSTANCE.gattManager.connections.remove(device.getMac(), this);
            BleManager.post(callback::onDisconnected);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status != 0) {
            onConnectionStateChange(gatt, status, BluetoothProfile.STATE_DISCONNECTED);
            return;
        }
        BleManager.Holder.INSTANCE.gattManager.connections.put(device.getMac(), this);
        BleManager.post(callback::onConnected);
    }

    /** The first characteristic of the pad having any of these properties (no UUIDs are known). */
    BluetoothGattCharacteristic find(int properties) {
        for (BluetoothGattService service : gatt.getServices()) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                if ((characteristic.getProperties() & properties) != 0) {
                    return characteristic;
                }
            }
        }
        return null;
    }

    public void enableNotify(BleCallback notifyCallback) {
        BluetoothGattCharacteristic characteristic = find(PROPERTY_NOTIFY);
        if (characteristic == null) {
            // With no notifiable characteristic, nothing is reported. Success or failure of the
            // descriptor write below is not reported either, whereas the library's notify callback
            // reports both.
            return;
        }
        this.notifyCallback = notifyCallback;
        gatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor != null) {
            gatt.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        }
    }

    /** The platform's 3-argument onCharacteristicChanged calls this one. */
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] frame = characteristic.getValue();
        BleCallback receiver = notifyCallback;
        if (receiver != null) {
            BleManager.post(() -> receiver.onDataReceived(frame));
        }
    }

    /** split: 20-byte packets, each sent when the previous one is written. */
    public void write(byte[] data, boolean split, WriteCallback writeCallback) {
        writeCharacteristic = find(PROPERTY_WRITE | PROPERTY_WRITE_NO_RESPONSE);
        if (writeCharacteristic == null) {
            BleManager.fail(writeCallback, "No writable characteristic");
            return;
        }
        // Without split, the whole array goes as one packet whatever its length. With split, 45
        // bytes give packets of 20, 20 and 5.
        int size = split ? 20 : Math.max(data.length, 1);
        packets = new ArrayList<>();
        int start = 0;
        do {
            packets.add(Arrays.copyOfRange(data, start, Math.min(data.length, start += size)));
        } while (start < data.length);
        this.writeCallback = writeCallback;
        written = 0;
        writeNext();
    }

    void writeNext() {
        int type = (writeCharacteristic.getProperties() & PROPERTY_WRITE) != 0 ? WRITE_TYPE_DEFAULT : WRITE_TYPE_NO_RESPONSE;
        int status = gatt.writeCharacteristic(writeCharacteristic, packets.get(written), type);
        if (status != 0) {
            BleManager.fail(writeCallback, "Write failed, status " + status);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        WriteCallback receiver = writeCallback;
        if (status != 0) {
            BleManager.fail(receiver, "Write failed, status " + status);
            return;
        }
        int current = ++written;
        int total = packets.size();
        byte[] packet = packets.get(current - 1);
        BleManager.post(() -> receiver.onWriteSuccess(current, total, packet));
        // The next packet goes straight from the previous write's callback, with no interval
        // between packets, while the library can wait a set time between them.
        if (current < total) {
            writeNext();
        }
    }

    public void setMtu(int mtu, MtuChangedCallback mtuCallback) {
        this.mtuCallback = mtuCallback;
        if (!gatt.requestMtu(mtu)) {
            onMtuChanged(gatt, mtu, BluetoothGatt.GATT_FAILURE);
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        MtuChangedCallback receiver = mtuCallback;
        BleManager.post(status == 0 ? () -> receiver.onMtuChanged(mtu)
                : () -> receiver.onSetMtuFailure(new BleException("Set MTU failed, status " + status)));
    }
}
