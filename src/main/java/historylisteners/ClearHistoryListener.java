/*
 * Handles Yes on the clear dialog. Every WeightRecord is deleted in one Realm transaction, then
 * the fragment's onResume is called directly to reload its list, which comes back empty.
 */
package historylisteners;

import android.content.DialogInterface;

import app.db.RealmManager;
import app.db.WeightRecord;
import com.quavofen.weight_car.ui.history.HistoryFragment;

/**
 * The clear dialog's Yes: removes every WeightRecord and reloads the list.
 */
public final class ClearHistoryListener implements DialogInterface.OnClickListener {
    public final HistoryFragment fragment;

    public ClearHistoryListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Realm writes must run inside a transaction, so the delete is wrapped in
        // executeTransaction.
        RealmManager.getInstance(fragment.getActivity()).realm.executeTransaction(realm -> realm.delete(WeightRecord.class));
        fragment.onResume();
    }
}
