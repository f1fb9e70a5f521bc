/*
 * Robolectric tests of the Devices screen that run the app's BLE code against Robolectric's
 * Bluetooth shadows. Helpers build shadow devices, store a pad as a Tag before the screen opens,
 * and complete a connection by giving the newest GATT a service and reporting it connected. The
 * tests cover the permission gate and the scan, and a failed and then successful connect whose
 * frame reaches Home. They also cover disconnecting through the dialog and the connected mark
 * surviving navigation.
 */
package com.quavofen.weight_car;

import static android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY;
import static android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.db.BulkInsert;
import app.db.RealmManager;
import app.db.Tag;
import ble.BleManager;
import com.quavofen.weight_car.ui.gallery.DevicesFragment;
import com.quavofen.weight_car.ui.home.HomeFragment;
import device.BleDevice;
import io.realm.RealmQuery;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Devices screen scans, connects and disconnects pads through the platform's Bluetooth shadows. */
public class DevicesTest extends AppTest {
    static final String MAC = "00:11:22:33:44:55";
    /**
     * There are five names, so every result array passed below has five entries.
     */
    static final String[] PERMS = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_ADMIN"};
    BluetoothDevice pad;
    BluetoothGattCharacteristic notifying;

    BluetoothDevice pad(String mac, String name) {
        // getRemoteDevice returns a shadowed device whose name can be set, or left null for an
        // unnamed pad.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        return device;
    }

    /** A saved pad, then the Devices screen. */
    DevicesFragment openWithPad() {
        launch();
        pad = pad(MAC, "Pad FL");
        RealmManager.getInstance(activity).realm.executeTransaction(
                new BulkInsert(Arrays.asList(Tag.fromSource(new BleDevice(pad, 0, null, 0L)))));
        return open(R.id.nav_gallery);
    }

    View row(DevicesFragment fragment) {
        // Builds a fresh row view on every call, so its state reflects the Tag at that moment.
        return fragment.adapter.getView(0, null, null);
    }

    String status() {
        return ((TextView) activity.findViewById(R.id.tv_status)).getText().toString();
    }

    /** Taps the row; the pad accepts and offers a notifying and a writable characteristic. */
    BluetoothGatt connect(DevicesFragment fragment) {
        row(fragment).performClick();
        idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        List<BluetoothGatt> gatts = shadowOf(pad).getBluetoothGatts();
        // Each connect attempt creates another GATT, so the newest one is used.
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), 0);
        notifying = new BluetoothGattCharacteristic(UUID.randomUUID(), PROPERTY_NOTIFY, 0);
        // 0x2902 is the standard client characteristic configuration descriptor, the one written
        // when notifications are enabled.
        notifying.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 0));
        service.addCharacteristic(notifying);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(), PROPERTY_WRITE, 0));
        shadowOf(gatt).addDiscoverableService(service);
        // Reports the link as connected; after idle the loading dialog must have closed.
        shadowOf(gatt).notifyConnection(MAC);
        idle();
        assertFalse(loading.isShowing());
        return gatt;
    }

    @Test
    public void scanAsksPermissionsThenListsAndSavesNewPads() {
        launch();
        DevicesFragment fragment = open(R.id.nav_gallery);
        BluetoothDevice named = pad(MAC, "Pad FL");
        BluetoothDevice unnamed = pad("66:77:88:99:AA:BB", null);
        for (ScanResult result : new ScanResult[]{new ScanResult(named, null, -40, 0L),
                new ScanResult(named, null, -60, 1L), new ScanResult(unnamed, null, -50, 0L)}) {
            shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(result);
        }
        activity.findViewById(R.id.btn_scan).performClick();
        // 1001 is the request code the activity uses for the scan permissions.
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
        // -1 is PERMISSION_DENIED for all five permissions, and the status then reads Scan done
        // without any scan running.
        activity.onRequestPermissionsResult(1001, PERMS, new int[]{-1, -1, -1, -1, -1});
        assertEquals("Scan done", status());
        shadowOf(activity.getApplication()).grantPermissions(PERMS);
        // With the permissions granted in the shadow, an all-zero result, meaning all granted,
        // starts the real scan.
        activity.onRequestPermissionsResult(1001, PERMS, new int[5]);
        assertEquals("Scanning...", status());
        // Ten seconds of main-looper time let the scan run out and report its results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("Scan done", status());
        // Three results give two rows: the named pad reported twice counts once, and the unnamed
        // pad is listed as <Unknown>.
        assertEquals(2, fragment.adapter.getCount());
        String names = "";
        for (int i = 0; i < 2; i++) {
            names += ((TextView) fragment.adapter.getView(i, null, null).findViewById(R.id.tv_name)).getText() + ";";
        }
        assertTrue(names, names.contains("Pad FL;") && names.contains("<Unknown>;"));
        // Both new pads were stored as Tags as well.
        assertEquals(2, new RealmQuery<>(RealmManager.getInstance(activity).realm, Tag.class).findAll().size());
        // A grant runs the scan once: only the check of this Android version answers code 1001.
        int[] scans = {0};
        activity.scanListener = new scan.BleScanner(fragment) {
            @Override
            public void startScan() {
                scans[0]++;
            }
        };
        activity.onRequestPermissionsResult(1001, PERMS, new int[5]);
        assertEquals(1, scans[0]);
    }

    @Test
    public void connectShowsLoadingThenConnectedAndFramesReachHome() {
        DevicesFragment fragment = openWithPad();
        // The first tap opens a GATT that then fails, reporting a non-zero status with the
        // disconnected state. Because the Tag was never marked connected, the Connect failed toast
        // appears.
        row(fragment).performClick();
        BluetoothGatt failed = shadowOf(pad).getBluetoothGatts().get(0);
        shadowOf(failed).getGattCallback().onConnectionStateChange(failed, 133, 0);
        idle();
        assertEquals("Connect failed", ShadowToast.getTextOfLatestToast());
        BluetoothGatt gatt = connect(fragment);
        assertEquals(View.VISIBLE, row(fragment).findViewById(R.id.tv_connected).getVisibility());
        // Connecting subscribed to notifications, so the last bytes written are the enable value
        // for the descriptor.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, shadowOf(gatt).getLatestWrittenBytes());
        // A drop of the established link only clears the row's marker.
        shadowOf(gatt).notifyDisconnection(MAC);
        idle();
        assertEquals(View.INVISIBLE, row(fragment).findViewById(R.id.tv_connected).getVisibility());
        gatt = connect(fragment);
        HomeFragment home = open(R.id.nav_home);
        // In this 20-byte frame, bytes 10 and 11 are 0x01 and 0xF4, which read big-endian give
        // 500, the front-left weight Home must show after idle.
        byte[] frame = new byte[20];
        frame[0] = (byte) 0xCC;
        frame[1] = 0x33;
        frame[4] = 1;
        frame[10] = 0x01;
        frame[11] = (byte) 0xF4;
        notifying.setValue(frame);
        // Delivering the change through the GATT callback sends the frame along the route set up
        // on connect, into SpbtManager's frameCallback and on to Home.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notifying, frame);
        idle();
        assertEquals(500, home.frontLeftWeight);
    }

    @Test
    public void yesDisconnectsTheConnectedPad() {
        DevicesFragment fragment = openWithPad();
        BluetoothGatt gatt = connect(fragment);
        // Tapping a connected row asks before disconnecting.
        row(fragment).performClick();
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Disconnect with this device?", shadowOf(question).getMessage());
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Yes closes the GATT, hides the marker and leaves BleManager with no connected device.
        assertTrue(shadowOf(gatt).isClosed());
        assertEquals(View.INVISIBLE, row(fragment).findViewById(R.id.tv_connected).getVisibility());
        assertTrue(BleManager.Holder.INSTANCE.getConnectedDevices().isEmpty());
    }

    @Test
    public void reopeningMarksConnectedPads() {
        connect(openWithPad());
        // Leaving for Home and coming back builds a new Devices screen, and its row must still
        // show the pad as connected.
        open(R.id.nav_home);
        DevicesFragment fragment = open(R.id.nav_gallery);
        assertEquals(1, fragment.adapter.getCount());
        assertEquals(View.VISIBLE, row(fragment).findViewById(R.id.tv_connected).getVisibility());
    }
}
