/*
 * Shows the saved weight records as a list, newest first, each with its name, date and rounded
 * total weight. Tapping a row stores the whole result list and the row position in the SpbtManager
 * singleton, then opens RecordDetailActivity, which reads them back. The options menu offers a
 * clear-history action behind a confirmation dialog handled by ClearHistoryListener.
 */
package com.quavofen.weight_car.ui.history;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentHostCallback;

import com.quavofen.weight_car.R;

import androidx.core.content.ContextCompat;

import app.db.RealmManager;
import app.db.WeightRecord;

import historylisteners.CancelClickListener;
import historylisteners.ClearHistoryListener;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.SchemaConnector;
import io.realm.Sort;
import io.realm.internal.core.QueryDescriptor;

import app.velrelia.SpbtManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HistoryFragment extends Fragment {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_tools, viewGroup, false);
    }

    /**
     * Null until onResume runs the query, so getCount shows an empty list until then.
     */
    public RealmResults<WeightRecord> records;

    @Override
    public final void onResume() {
        // Marks the lifecycle call as completed; the fragment framework checks this flag after
        // onResume and throws when it is still false.
        this.mCalled = true;
        // A hidden fragment keeps its previous results; the query runs only while the fragment is
        // visible.
        if (!this.mHidden) {
            Realm realm = RealmManager.getInstance(getActivity()).realm;
            realm.checkIfValid();
            RealmQuery<WeightRecord> query = new RealmQuery<>(realm, WeightRecord.class);
            String[] fieldNames = {"timestamp"};
            Sort[] sortOrders = {Sort.DESCENDING};
            // Newest records first
            query.queryDescriptors.appendSort(QueryDescriptor.getInstanceForSort(new SchemaConnector(query.realm.schema), query.query.table, fieldNames, sortOrders));
            // Re-querying on each visible resume makes records added or cleared elsewhere appear
            // when the user comes back.
            this.records = query.findAll();
            this.adapter.notifyDataSetChanged();
        }
    }

    public BaseAdapter adapter = new BaseAdapter() {
        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0L;
        }

        @Override
        public final int getCount() {
            if (records == null) {
                return 0;
            }
            return records.size();
        }

        @Override
        public final View getView(final int position, View view, ViewGroup parent) {
            if (view == null) {
                // Reuses a recycled row when one is passed in; otherwise inflates a new one with
                // the activity's inflater.
                view = getActivity().getLayoutInflater().inflate(R.layout.history_record_item, null);
            }
            WeightRecord weightRecord = records.get(position);
            TextView nameText = view.findViewById(R.id.tv_name);
            TextView dateText = view.findViewById(R.id.tv_date);
            long timestamp = weightRecord.getTimestamp();
            // A timestamp of 0 shows "N/A". Any other value is read as epoch milliseconds and
            // formatted in the device's default time zone.
            dateText.setText(timestamp == 0 ? "N/A" : new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(new Date(timestamp)));
            // Example: wheel values 3000, 3100, 2800 and 2901 sum to 11801, which divides to
            // 1180.1. Doubled, 2360.2 rounds to 2360, and halving gives 1180.0, shown as
            // "1180.0Kg".
            int total = weightRecord.getFrontLeft() + weightRecord.getFrontRight() + weightRecord.getRearLeft() + weightRecord.getRearRight();
            // Sum of the four wheels in kg, rounded to the nearest 0.5
            double totalKg = total / 10.0f;
            ((TextView) view.findViewById(R.id.tv_weight)).setText(String.format(Locale.US, "%01.01f", Math.round(totalKg * 2.0d) / 2.0d) + "Kg");
            nameText.setText(weightRecord.getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View row) {
                    SpbtManager spbtManager = SpbtManager.getInstance(getActivity());
                    // RecordDetailActivity reads both fields in onCreate and throws when records
                    // is null, so both must be set before the activity starts. The same results
                    // object is shared, not copied into a new list.
                    spbtManager.recordIndex = position;
                    spbtManager.records = records;
                    Intent intent = new Intent(getActivity(), RecordDetailActivity.class);
                    FragmentHostCallback fragmentHost = mHost;
                    // Starting an activity needs the host's context, so a detached fragment throws
                    // here instead.
                    if (fragmentHost == null) {
                        throw new IllegalStateException("Fragment " + HistoryFragment.this + " not attached to Activity");
                    }
                    ContextCompat.startActivity(fragmentHost.mContext, intent, null);
                }
            });
            return view;
        }
    };

    @Override
    public final void onViewCreated(View view) {
        ((ListView) view.findViewById(R.id.lv)).setAdapter(this.adapter);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // mHasMenu is set on the first pass, so the menu is invalidated from here at most once, and
        // only when the fragment is attached, added and not hidden.
        if (!this.mHasMenu) {
            // Same effect as setHasOptionsMenu(true). Without this flag the framework never calls
            // onCreateOptionsMenu, and the clear action does not appear.
            this.mHasMenu = true;
            FragmentHostCallback fragmentHost = this.mHost;
            boolean added = fragmentHost != null && this.mAdded;
            if (added && !this.mHidden) {
                fragmentHost.onSupportInvalidateOptionsMenu();
            }
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.toolbar_clear, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returns true only for the clear action, which consumes the event. Any other item returns
        // false, so other handlers can process it.
        if (menuItem.getItemId() == R.id.action_clear_history) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Confirm").setMessage("Remove all history records?").setPositiveButton(R.string.yes, new ClearHistoryListener(this)).setNegativeButton(R.string.str_cancel, new CancelClickListener());
            builder.show();
            return true;
        }
        return false;
    }
}
