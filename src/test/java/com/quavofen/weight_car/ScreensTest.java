/*
 * Exercises the Home, Calibrate and History screens under Robolectric by pushing 20-byte pad
 * frames straight into the frame callback of the SpbtManager singleton, connecting fake pads
 * through shadowed Bluetooth devices and GATT objects, and clicking views or dialog buttons, then
 * checking texts, visibility, stored records and the bytes each pad received. The helpers feed,
 * pad, capture and store build that input, while launch, open and idle come from AppTest; every
 * test calls launch before opening a screen. Frame callback and BleManager.Holder.INSTANCE are
 * singletons, so state such as calibrateListener is read through them.
 */
package com.quavofen.weight_car;

import static android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.db.RealmManager;
import app.db.RecordUpsert;
import app.db.WeightRecord;
import app.velrelia.SpbtManager;
import ble.BleManager;
import com.quavofen.weight_car.ui.history.HistoryFragment;
import com.quavofen.weight_car.ui.history.RecordDetailActivity;
import com.quavofen.weight_car.ui.home.HomeFragment;
import com.quavofen.weight_car.ui.slideshow.CalibrateFragment;
import com.quavofen.weight_car.ui.widgets.NumView;
import device.BleDevice;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home, Calibrate and History screens. */
public class ScreensTest extends AppTest {

    /** A pad's frame: CC 33, position at 4, value at 8..11, raw at 12..15. */
    void feed(int position, int value, int raw) {
        // ByteBuffer is big-endian by default, so value and raw land most significant byte first
        // at offsets 8 and 12; bytes 2, 3, 5 to 7 and 16 to 19 stay zero, and position keeps only
        // its low 8 bits.
        ByteBuffer frame = ByteBuffer.allocate(20).put(0, (byte) 0xCC).put(1, (byte) 0x33).put(4, (byte) position);
        // The absolute put calls return the same buffer, so array() hands the whole 20-byte
        // backing array to the callback with no Bluetooth in between.
        SpbtManager.getInstance(activity).frameCallback.onDataReceived(frame.putInt(8, value).putInt(12, raw).array());
    }

    /** Connects a pad named name (a writable characteristic) through the BLE stand-in. */
    BluetoothGatt pad(String name, String mac) {
        // Each MAC gives a shadowed device from the BleManager singleton's adapter; the name is
        // set before connect so the connection already sees it.
        BluetoothDevice device = BleManager.Holder.INSTANCE.bluetoothAdapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        BleManager.Holder.INSTANCE.connect(new BleDevice(device, 0, null, 0L), SpbtManager.getInstance(activity).frameCallback);
        // get(0) relies on connect having opened a GATT for this device; if it opened none the
        // list is empty and get throws.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // Service and characteristic get random UUIDs and only PROPERTY_WRITE, so the tests depend
        // on no fixed UUID.
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), 0);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(), PROPERTY_WRITE, 0));
        // The service is made discoverable before the connection is reported, so it is present for
        // any discovery the connection sets off.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(mac);
        idle();
        return gatt;
    }

    String text(int id) {
        // Throws ClassCastException when the view is not a TextView and NullPointerException when
        // the id is not in the current layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Feeds positions 1 to 4 with values 100, 100, 150, 150 and raw 0; the tests below read these
     * as 10.0 kg per front corner and 15.0 kg per rear corner, a 50.0 kg total.
     */
    HomeFragment homeWithWeights() {
        launch();
        HomeFragment home = open(R.id.nav_home);
        feed(1, 100, 0);
        feed(2, 100, 0);
        feed(3, 150, 0);
        feed(4, 150, 0);
        return home;
    }

    @Test
    public void homeShowsLiveCornerWeights() {
        HomeFragment home = homeWithWeights();
        // The 10-byte array and the 20-byte frame with 0xCC but no 0x33 at byte 1 arrive between
        // good frames and must not throw; 999 then 100 on position 1 shows the latest frame for a
        // position wins.
        SpbtManager.getInstance(activity).frameCallback.onDataReceived(new byte[10]);
        feed(1, 999, 0);
        SpbtManager.getInstance(activity).frameCallback.onDataReceived(ByteBuffer.allocate(20).put(0, (byte) 0xCC).array());
        feed(1, 100, 0);
        // Worked: FL 100 shows as 10.0Kg and 100 of the 500 total is 20.00%; RR 150 is 15.0Kg and
        // 30.00%.
        assertEquals("FL\n10.0Kg\n20.00%", text(R.id.tv_fl));
        assertEquals("RR\n15.0Kg\n30.00%", text(R.id.tv_rr));
        assertEquals("Total: 50.0Kg", text(R.id.tv_total));
        // The car image keeps the unscaled 150, not 15.0.
        assertEquals(150, home.carImage.rearRight);
    }

    @Test
    public void homeModeSwitchesToNumbers() {
        homeWithWeights();
        click(R.id.btn_mode);
        NumView numbers = activity.findViewById(R.id.ll_number_mode);
        assertEquals(View.VISIBLE, numbers.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rl_graphic_mode).getVisibility());
        // rows[1] holds FR and rows[4] the total; number mode writes the unit in lower case after
        // a space, unlike the Kg of graphic mode.
        assertEquals("FR: 10.0 kg", numbers.rows[1].getText().toString());
        assertEquals("Total: 50.0 kg", numbers.rows[4].getText().toString());
        click(R.id.btn_mode);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_graphic_mode).getVisibility());
    }

    @Test
    public void homeUnitSwitchesKgAndLb() {
        homeWithWeights();
        click(R.id.btn_unit);
        // Worked: 10.0 kg is about 22.05 lb and 50.0 kg about 110.23 lb, shown as whole pounds
        // while the percentage stays 20.00%.
        assertEquals("FL\n22Lb\n20.00%", text(R.id.tv_fl));
        assertEquals("Total: 110Lb", text(R.id.tv_total));
        click(R.id.btn_mode);
        NumView numbers = activity.findViewById(R.id.ll_number_mode);
        assertEquals("RL: 33 lb", numbers.rows[2].getText().toString());
        // Switching back to kg while number mode is shown rewrites the rows in place.
        click(R.id.btn_unit);
        assertEquals("RL: 15.0 kg", numbers.rows[2].getText().toString());
    }

    @Test
    public void homeZeroWritesEveryPad() {
        launch();
        // The pads are connected while the nav_gallery screen is shown; Zero on Home must then
        // reach both of them.
        open(R.id.nav_gallery);
        BluetoothGatt left = pad("PadFL", "00:11:22:33:44:01");
        BluetoothGatt right = pad("PadFR", "00:11:22:33:44:02");
        open(R.id.nav_home);
        click(R.id.btn_zero);
        // getLatestWrittenBytes is the last write to that GATT, so ZERO must be each pad's final
        // write.
        assertEquals("ZERO", new String(shadowOf(left).getLatestWrittenBytes()));
        assertEquals("ZERO", new String(shadowOf(right).getLatestWrittenBytes()));
    }

    @Test
    public void homeSaveNeedsNameThenStoresRecord() {
        homeWithWeights();
        click(R.id.btn_save);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With an empty name the positive button only shows a toast and must leave the dialog
        // open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_record_name)).setText("Race car");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        // Opening History proves the record was stored, with RR kept as the unscaled 150.
        HistoryFragment history = open(R.id.nav_tools);
        assertEquals("Race car", history.records.get(0).getName());
        assertEquals(150, history.records.get(0).getRearRight());
    }

    CalibrateFragment unlocked() {
        CalibrateFragment calibrate = open(R.id.nav_slideshow);
        // Setting the text alone unlocks the screen, with no button pressed.
        calibrate.codeInput.setText(activity.getString(R.string.calibrate_code));
        return calibrate;
    }

    /** Captures the next steps: raw 1000 + 500 * step on each position, then Done. */
    void capture(CalibrateFragment calibrate, int steps) {
        // capturedSteps is read each round, so calls continue where the last stopped: capture(c,
        // 1) then capture(c, 2) captures steps 0, 1 and 2 at raw 1000, 1500 and 2000.
        for (int n = 0; n < steps; n++) {
            int step = calibrate.capturedSteps;
            for (int position = 1; position <= 4; position++) {
                feed(position, 0, 1000 + 500 * step);
            }
            // Clicking past the last element of stepViews would throw
            // ArrayIndexOutOfBoundsException.
            calibrate.stepViews[step].doneButton.performClick();
        }
    }

    @Test
    public void calibrateUnlocksOnlyWithTheCode() {
        launch();
        CalibrateFragment calibrate = open(R.id.nav_slideshow);
        calibrate.codeInput.setText("0000");
        assertEquals(View.VISIBLE, calibrate.verifyArea.getVisibility());
        assertEquals(View.GONE, calibrate.calibrateArea.getVisibility());
        // A wrong code leaves the frame listener unset; only the right code sets it to the
        // fragment.
        assertNull(SpbtManager.getInstance(activity).frameCallback.calibrateListener);
        calibrate.codeInput.setText(activity.getString(R.string.calibrate_code));
        assertEquals(View.GONE, calibrate.verifyArea.getVisibility());
        assertEquals(View.VISIBLE, calibrate.calibrateArea.getVisibility());
        assertSame(calibrate, SpbtManager.getInstance(activity).frameCallback.calibrateListener);
    }

    @Test
    public void calibrateStepsShowValuesLessBaseline() {
        launch();
        CalibrateFragment calibrate = unlocked();
        feed(2, 0, 1000);
        // Before any capture the first step view shows raw 1000 unchanged, and the next step view
        // stays hidden.
        assertEquals(1000, calibrate.step0View.getAdValue(2));
        assertEquals(View.GONE, calibrate.step100View.getVisibility());
        capture(calibrate, 1);
        assertEquals(View.VISIBLE, calibrate.step100View.getVisibility());
        feed(2, 0, 1250);
        // Step 0 was captured at raw 1000, so 1250 shows as 1250 - 1000 = 250, and valueViews[1]
        // is the FR cell.
        assertEquals(250, calibrate.step100View.getAdValue(2));
        assertEquals("FR\n250", calibrate.step100View.valueViews[1].getText().toString());
        capture(calibrate, 4);
        // After five captures the listener is cleared, so the later frame with raw 9999 must
        // simply not throw.
        assertEquals(5, calibrate.capturedSteps);
        assertNull(SpbtManager.getInstance(activity).frameCallback.calibrateListener);
        feed(2, 0, 9999);
    }

    BluetoothGatt[] fourPads() {
        open(R.id.nav_gallery);
        String[] corners = {"FL", "FR", "RL", "RR"};
        BluetoothGatt[] gatts = new BluetoothGatt[4];
        for (int i = 0; i < 4; i++) {
            // MACs end in 00 to 03 and names run PadFL to PadRR, so gatts[i] matches buildPacket(i
            // + 1) in the send test.
            gatts[i] = pad("Pad" + corners[i], "00:11:22:33:44:0" + i);
        }
        return gatts;
    }

    @Test
    public void calibrateSendNeedsTwoStepsThenWritesEachCorner() {
        launch();
        BluetoothGatt[] gatts = fourPads();
        CalibrateFragment calibrate = unlocked();
        capture(calibrate, 1);
        click(R.id.btn_save_1);
        assertEquals("Not enough data to calibrate", ShadowToast.getTextOfLatestToast());
        // Null means nothing was ever written to that GATT, so a single captured step sends
        // nothing.
        assertNull(shadowOf(gatts[0]).getLatestWrittenBytes());
        // Two more captures make three steps in all, enough to send.
        capture(calibrate, 2);
        click(R.id.btn_save_1);
        for (int i = 0; i < 4; i++) {
            // Each pad must receive the packet built for its own corner, compared byte for byte.
            assertArrayEquals(calibrate.buildPacket(i + 1).toBytes(), shadowOf(gatts[i]).getLatestWrittenBytes());
        }
    }

    @Test
    public void calibratePacketBytesAsThePadGetsThem() {
        launch();
        BluetoothGatt frontLeft = fourPads()[0];
        CalibrateFragment calibrate = unlocked();
        capture(calibrate, 3);
        click(R.id.btn_save_1);
        // wrap keeps the array's length as capacity, so btn_save_1 must send the full 44 bytes in
        // one write; reads are big-endian.
        ByteBuffer bytes = ByteBuffer.wrap(shadowOf(frontLeft).getLatestWrittenBytes());
        assertEquals(44, bytes.capacity());
        assertEquals(0x5678CDEF, bytes.getInt(0));
        int[] expected = {500, 1000, 500, 500, 100, 200, 100, 100};
        for (int i = 0; i < 8; i++) {
            assertEquals(expected[i], bytes.getInt(4 + 4 * i));
        }
        // Worked: 500+1000+500+500+100+200+100+100 = 3000, so the int at 36 is the first int plus
        // the sum of the eight values.
        assertEquals(0x5678CDEF + 3000, bytes.getInt(36));
        assertEquals(0, bytes.getInt(40));
    }

    @Test
    public void calibrateSmartSendWritesTwentyBytePartsAfterMtu() {
        launch();
        BluetoothGatt rearRight = fourPads()[3];
        BluetoothGattCallback connection = shadowOf(rearRight).getGattCallback();
        List<Integer> mtus = new ArrayList<>();
        List<byte[]> parts = new ArrayList<>();
        // Wraps the app's own GATT callback to record each MTU change and each written part, then
        // forwards every event so the app still sees the same sequence.
        shadowOf(rearRight).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                mtus.add(mtu);
                connection.onMtuChanged(gatt, mtu, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                // At this moment the latest written bytes are the part just written.
                parts.add(shadowOf(gatt).getLatestWrittenBytes());
                connection.onCharacteristicWrite(gatt, characteristic, status);
            }
        });
        CalibrateFragment calibrate = unlocked();
        capture(calibrate, 2);
        click(R.id.btn_save_2);
        // Exactly one MTU change, to 20, must happen before the parts go out.
        assertEquals(List.of(20), mtus);
        byte[] packet = calibrate.buildPacket(4).toBytes();
        // Worked: the 44-byte packet splits into 20 + 20 + 4, bytes 0-19, 20-39 and 40-43; only
        // the second and third parts are compared.
        assertEquals(3, parts.size());
        assertArrayEquals(Arrays.copyOfRange(packet, 20, 40), parts.get(1));
        assertArrayEquals(Arrays.copyOfRange(packet, 40, 44), parts.get(2));
    }

    @Test
    public void calibrateBackReturnsAndStopsFrames() {
        launch();
        unlocked();
        click(R.id.btn_back);
        // Back must put HomeFragment first in the fragment list and drop the calibration listener.
        assertTrue(activity.fragmentManager.fragments.get(0) instanceof HomeFragment);
        assertNull(SpbtManager.getInstance(activity).frameCallback.calibrateListener);
    }

    /**
     * Corners are fixed at 100, 100 and 150 with rearRight varying, so the total is 350 +
     * rearRight; the timestamp is set directly and RecordUpsert runs inside a Realm transaction.
     */
    void store(String name, long timestamp, int rearRight) {
        WeightRecord record = new WeightRecord(100, 100, 150, rearRight);
        record.setLabel(name);
        record.timestamp = timestamp;
        RealmManager.getInstance(activity).realm.executeTransaction(new RecordUpsert(record));
    }

    HistoryFragment history() {
        launch();
        // Old has timestamp 0 and RR 153 (total 503), New the later timestamp and RR 150 (total
        // 500), so newest first puts New at position 0.
        store("Old", 0, 153);
        store("New", 1_700_000_000_000L, 150);
        return open(R.id.nav_tools);
    }

    View row(HistoryFragment history, int position) {
        // A null convertView makes the adapter build a fresh row for each call.
        return history.adapter.getView(position, null, (ListView) activity.findViewById(R.id.lv));
    }

    @Test
    public void historyListsNewestFirst() {
        HistoryFragment history = history();
        assertEquals(2, history.adapter.getCount());
        View first = row(history, 0);
        assertEquals("New", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // Only the date's prefix is checked, leaving open the part that depends on the time zone.
        assertTrue(((TextView) first.findViewById(R.id.tv_date)).getText().toString().startsWith("2023/11/1"));
        assertEquals("50.0Kg", ((TextView) first.findViewById(R.id.tv_weight)).getText().toString());
        View second = row(history, 1);
        // Timestamp 0 is shown as N/A, and a total of 503 is expected as 50.5Kg.
        assertEquals("N/A", ((TextView) second.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("50.5Kg", ((TextView) second.findViewById(R.id.tv_weight)).getText().toString());
    }

    @Test
    public void historyRecordOpensDetailAndBrowses() {
        HistoryFragment history = history();
        row(history, 0).performClick();
        // getNextStartedActivity returns the intent the row click started, so the detail activity
        // gets the extras the app passed.
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("New", detail.toolbar.getTitle().toString());
        assertEquals("FL\n10.0Kg\n20.00%", detail.frontLeftText.getText().toString());
        detail.findViewById(R.id.btn_prev).performClick();
        // Browsing stops at both ends: Prev on the first record and Next on the last only show a
        // toast.
        assertEquals("This is the first record", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.btn_next).performClick();
        assertEquals("Old", detail.toolbar.getTitle().toString());
        detail.findViewById(R.id.btn_next).performClick();
        assertEquals("This is the last record", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.btn_unit).performClick();
        // Now on Old: RR 153 of 503 is 30.42%, shown in whole pounds as 34.
        assertEquals("RR\n34Lb\n30.42%", detail.rearRightText.getText().toString());
        detail.findViewById(R.id.btn_mode).performClick();
        assertEquals(View.VISIBLE, detail.numberView.getVisibility());
        assertEquals("Total: 111 lb", detail.numberView.rows[4].getText().toString());
        // The home item must finish the detail activity.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void historyClearAsksThenRemovesAll() {
        HistoryFragment history = history();
        shadowOf(activity).clickMenuItem(R.id.action_clear_history);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Remove all history records?", shadowOf(dialog).getMessage().toString());
        // Cancel leaves both records; only the positive button clears them.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, history.adapter.getCount());
        shadowOf(activity).clickMenuItem(R.id.action_clear_history);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, history.adapter.getCount());
    }
}
