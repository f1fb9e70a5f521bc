/*
 * Robolectric tests of persistence through RealmManager. They cover records saved with
 * RecordUpsert, their order on the History screen, clearing them from the menu, and pads stored
 * with BulkInsert as the Devices screen lists them. They also check the errors both transactions
 * raise on bad input. Each test launches the app and reads the Realm behind RealmManager's
 * instance.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.quavofen.weight_car.AppTest;
import com.quavofen.weight_car.R;
import com.quavofen.weight_car.ui.gallery.DevicesFragment;
import com.quavofen.weight_car.ui.history.HistoryFragment;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** Records and pads kept in weight_record.realm through RealmManager. */
public class StorageTest extends AppTest {
    private Realm realm() {
        return RealmManager.getInstance(activity).realm;
    }

    private void save(String name, long timestamp) {
        // Every record has the same corner readings; only the label and the explicit timestamp
        // differ, so the order depends on the timestamps given.
        WeightRecord record = new WeightRecord(10, 20, 30, 40);
        record.setLabel(name);
        record.timestamp = timestamp;
        realm().executeTransaction(new RecordUpsert(record));
    }

    @Test
    public void savedRecordIsThereAfterRestartAndSavingAgainUpdatesIt() {
        launch();
        WeightRecord record = new WeightRecord(10, 20, 30, 40);
        record.setLabel("first");
        realm().executeTransaction(new RecordUpsert(record));
        record.setLabel("renamed");
        // The second upsert of the same object updates the stored record instead of adding one,
        // which the single renamed entry confirms after restart.
        realm().executeTransaction(new RecordUpsert(record));
        realm().close();
        // Closing the Realm and clearing the singleton make the second launch open the file
        // afresh, so the list is read back from storage. assertNotSame confirms the listed record
        // is a new object.
        RealmManager.instance = null;
        launch();
        HistoryFragment history = open(R.id.nav_tools);
        assertEquals(1, history.records.size());
        assertEquals("renamed", history.records.get(0).getName());
        assertNotSame(record, history.records.get(0));
    }

    @Test
    public void historyListsRecordsNewestFirst() {
        launch();
        // The records are saved out of order, 2000, 3000 and then 1000, so the newest-first list
        // comes from sorting by timestamp rather than from insertion.
        save("middle", 2000);
        save("newest", 3000);
        save("oldest", 1000);
        HistoryFragment history = open(R.id.nav_tools);
        assertEquals(Arrays.asList("newest", "middle", "oldest"),
                history.records.stream().map(WeightRecord::getName).collect(Collectors.toList()));
        assertEquals(3, history.adapter.getCount());
    }

    @Test
    public void clearingHistoryRemovesEveryRecord() {
        launch();
        save("a", 1000);
        save("b", 2000);
        HistoryFragment history = open(R.id.nav_tools);
        history.onOptionsItemSelected(new RoboMenuItem(R.id.action_clear_history));
        // Confirms the dialog the menu item opened. idle runs the queued main-looper work before
        // the checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, history.adapter.getCount());
        assertTrue(new RealmQuery<>(realm(), WeightRecord.class).findAll().isEmpty());
    }

    @Test
    public void padsSavedByAScanAreReloadedByTheDevicesScreen() {
        launch();
        realm().executeTransaction(new BulkInsert(Arrays.asList(
                new Tag("Pad A", "00:11:22:33:44:55"), new Tag("Pad B", "00:11:22:33:44:66"))));
        DevicesFragment devices = open(R.id.nav_gallery);
        assertEquals(2, devices.adapter.getCount());
        // The first row is the first Tag inserted, and it is not marked connected.
        Tag first = devices.devices.get(0);
        assertEquals("Pad A", first.getName());
        assertEquals("00:11:22:33:44:55", first.getMac());
        assertFalse(first.isConnected());
    }

    @Test
    public void upsertOutsideATransactionAndANullListAreRefused() {
        launch();
        // RecordUpsert outside a transaction raises IllegalStateException, and BulkInsert given
        // null raises IllegalArgumentException inside one. The empty tables then show that neither
        // call wrote anything.
        assertThrows(IllegalStateException.class, () -> new RecordUpsert(new WeightRecord(1, 2, 3, 4)).execute(realm()));
        assertThrows(IllegalArgumentException.class, () -> realm().executeTransaction(new BulkInsert(null)));
        assertTrue(new RealmQuery<>(realm(), WeightRecord.class).findAll().isEmpty());
        assertTrue(new RealmQuery<>(realm(), Tag.class).findAll().isEmpty());
    }
}
