/*
 * Saves the record from the home screen's save dialog. The typed name is trimmed, and a blank name
 * only gets a toast. Otherwise the name becomes the record's label, RecordUpsert writes it in a
 * Realm transaction and the dialog closes.
 */
package homeui;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.db.RealmManager;
import app.db.RecordUpsert;
import app.db.WeightRecord;
import com.quavofen.weight_car.ui.home.HomeFragment;
import util.UnitHelper;

/**
 * The save dialog's OK: a blank name is refused and the dialog stays; else the named record is saved.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final EditText editText;
    public final WeightRecord record;
    public final AlertDialog dialog;

    public SaveClickListener(HomeFragment fragment, EditText editText, WeightRecord record, AlertDialog dialog) {
        this.fragment = fragment;
        this.editText = editText;
        this.record = record;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String name = editText.getText().toString().trim();
        // Whitespace alone counts as blank after trim. Returning before dismiss keeps the dialog
        // open for another try.
        if (name.isEmpty()) {
            UnitHelper.showToast(fragment.getActivity(), "Please enter a name");
            return;
        }
        record.setLabel(name);
        // The record is upserted, so saving the same record again updates it instead of adding a
        // second one.
        RealmManager.getInstance(fragment.getActivity()).realm.executeTransaction(new RecordUpsert(record));
        dialog.dismiss();
    }
}
