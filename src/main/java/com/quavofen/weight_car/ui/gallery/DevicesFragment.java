/*
 * Lists saved Bluetooth LE devices from the Realm database and marks the ones the shared
 * BleManager reports as connected. Tapping a row connects the device, or asks for confirmation and
 * then disconnects it. onViewCreated sets up the BleManager singleton once, reloads the saved tags
 * into the list owned by SpbtManager, and points the adapter at that same list. Row taps hand off
 * to ConnectListener or DisconnectListener, each given this fragment and the tapped tag. The
 * static showLoading and hideLoading pair keep one loading dialog builder on the fragment, so
 * callers can show a spinner and later dismiss it.
 */
package com.quavofen.weight_car.ui.gallery;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ble.BleManager;
import ble.BleScanRuleConfig;

import com.quavofen.weight_car.R;
import com.zyao89.view.zloading.ZLoadingTextView;
import com.zyao89.view.zloading.ZLoadingView;

import app.db.RealmManager;
import app.db.Tag;

import device.BleDevice;

import devicelisteners.ConnectListener;
import devicelisteners.DisconnectListener;
import devicelisteners.DismissClickListener;
import devicelisteners.ScanClickListener;

import gatt.GattManager;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import loading.LoadingDialogBuilder;
import loading.LoadingIndicator;
import loading.LoadingStyle;

import app.velrelia.SpbtManager;

import util.UnitHelper;

import views.ViewFinder;

import java.util.ArrayList;
import java.util.Iterator;

public class DevicesFragment extends Fragment {
    public static final int DEFAULT_FLAG = 0;

    /**
     * This is the same list object as SpbtManager's devices, not a copy. It stays null until
     * onViewCreated runs, and getCount treats that as an empty list.
     */
    public ArrayList<Tag> devices;
    public TextView statusText;
    /**
     * Builder from the latest showLoading call. Each call replaces it, so hideLoading acts only on
     * the dialog that call created.
     */
    public LoadingDialogBuilder loadingDialog;

    /**
     * Dismisses the dialog held by the stored builder and clears the builder's dialog field; the
     * builder itself stays on the fragment. Both the builder and its dialog are null-checked, so
     * the call does nothing when showLoading never ran.
     */
    public static void hideLoading(DevicesFragment devicesFragment) {
        LoadingDialogBuilder loadingDialogBuilder = devicesFragment.loadingDialog;
        if (loadingDialogBuilder != null) {
            Dialog dialog = loadingDialogBuilder.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            loadingDialogBuilder.dialog = null;
        }
    }

    /**
     * Builds a fresh LoadingDialogBuilder on each call and configures a single-circle spinner with
     * the given message. It then creates and shows the dialog and stores the builder in the
     * fragment for hideLoading. Throws RuntimeException when the builder's context reference has
     * already been cleared. Touching outside does not close the dialog, but it is made cancelable,
     * so the back key can.
     */
    public static void showLoading(DevicesFragment devicesFragment, String message) {
        LoadingDialogBuilder loadingDialogBuilder = new LoadingDialogBuilder(devicesFragment.getActivity());
        loadingDialogBuilder.loadingStyle = LoadingStyle.SINGLE_CIRCLE;
        loadingDialogBuilder.canceledOnTouchOutside = false;
        // White is -1 (0xFFFFFFFF). The same value is the "not set" marker checked below for
        // hintTextColor and dialogBackgroundColor.
        loadingDialogBuilder.loadingColor = Color.WHITE;
        loadingDialogBuilder.hintText = message;
        loadingDialogBuilder.hintTextSize = 16.0f;
        loadingDialogBuilder.hintTextColor = Color.GRAY;
        loadingDialogBuilder.durationFactor = 0.5d;
        // Alpha byte 0xCC is 204. The background later gets that alpha, plus this color as an
        // SRC_ATOP filter.
        loadingDialogBuilder.dialogBackgroundColor = Color.parseColor("#CC111111");
        Dialog dialog = loadingDialogBuilder.dialog;
        // The dialog is built only when the builder has none yet; otherwise the existing one is
        // shown as it is.
        if (dialog == null) {
            if (loadingDialogBuilder.contextRef.get() == null) {
                throw new RuntimeException("Context is null...");
            }
            Dialog previousDialog = loadingDialogBuilder.dialog;
            if (previousDialog != null) {
                previousDialog.cancel();
                loadingDialogBuilder.dialog = null;
            }
            loadingDialogBuilder.dialog = new Dialog(loadingDialogBuilder.contextRef.get(), loadingDialogBuilder.themeResId);
            if (loadingDialogBuilder.contextRef.get() == null) {
                throw new RuntimeException("Context is null...");
            }
            View inflate = View.inflate(loadingDialogBuilder.contextRef.get(), R.layout.z_loading_dialog, null);
            LinearLayout linearLayout = inflate.findViewById(R.id.z_loading);
            int backgroundColor = loadingDialogBuilder.dialogBackgroundColor;
            // A background color of -1 (white) counts as not set and leaves the layout's own
            // background untouched. 0xCC111111 is not -1, so the tint is applied here.
            if (backgroundColor != -1) {
                Drawable background = linearLayout.getBackground();
                if (background != null) {
                    background.setAlpha(Color.alpha(backgroundColor));
                    background.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP);
                }
            }
            ZLoadingView zLoadingView = inflate.findViewById(R.id.z_loading_view);
            ZLoadingTextView zLoadingTextView = inflate.findViewById(R.id.z_text_view);
            TextView textView = inflate.findViewById(R.id.z_custom_text_view);
            // With a positive text size and a non-empty message, the plain TextView shows the text
            // at that size. With a size of 0 or less, the animated ZLoadingTextView shows the
            // message instead. With an empty message, neither text view is made visible. The size
            // here is 16, so a non-empty message always goes to the plain TextView.
            if (loadingDialogBuilder.hintTextSize <= 0.0f || TextUtils.isEmpty(loadingDialogBuilder.hintText)) {
                if (!TextUtils.isEmpty(loadingDialogBuilder.hintText)) {
                    zLoadingTextView.setVisibility(View.VISIBLE);
                    zLoadingTextView.setText(loadingDialogBuilder.hintText);
                    int textColor = loadingDialogBuilder.hintTextColor;
                    // A hint color of -1 falls back to the spinner color; Color.GRAY is not -1, so
                    // gray is used.
                    zLoadingTextView.setColorFilter(textColor == -1 ? loadingDialogBuilder.loadingColor : textColor, PorterDuff.Mode.SRC_ATOP);
                }
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(loadingDialogBuilder.hintText);
                textView.setTextSize(loadingDialogBuilder.hintTextSize);
                int textColor = loadingDialogBuilder.hintTextColor;
                if (textColor == -1) {
                    textColor = loadingDialogBuilder.loadingColor;
                }
                textView.setTextColor(textColor);
            }
            zLoadingView.setLoadingBuilder(loadingDialogBuilder.loadingStyle);
            LoadingIndicator loadingIndicator = zLoadingView.loadingIndicator;
            if (loadingIndicator != null) {
                double durationFactor = loadingDialogBuilder.durationFactor;
                // A factor of zero or less is replaced by 1.0; the 0.5 set above is used as given.
                if (durationFactor <= 0.0d) {
                    durationFactor = 1.0d;
                }
                loadingIndicator.durationFactor = durationFactor;
            }
            zLoadingView.setColorFilter(loadingDialogBuilder.loadingColor, PorterDuff.Mode.SRC_ATOP);
            loadingDialogBuilder.dialog.setContentView(inflate);
            loadingDialogBuilder.dialog.setCancelable(true);
            loadingDialogBuilder.dialog.setCanceledOnTouchOutside(loadingDialogBuilder.canceledOnTouchOutside);
            dialog = loadingDialogBuilder.dialog;
        }
        dialog.show();
        devicesFragment.loadingDialog = loadingDialogBuilder;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_gallery, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view) {
        BleManager bleManager = BleManager.Holder.INSTANCE;
        Application application = getActivity().getApplication();
        // One-time setup of the shared BLE manager
        if (bleManager.context == null && application != null) {
            // Setting context first makes the guard false on every later call, so the adapter,
            // scan config and GATT manager created here are not replaced.
            bleManager.context = application;
            // Without the BLE feature the BluetoothManager is never fetched and stays null. The
            // adapter and the other fields are still set.
            if (application.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                bleManager.bluetoothManager = (BluetoothManager) bleManager.context.getSystemService(Context.BLUETOOTH_SERVICE);
            }
            bleManager.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            bleManager.bleScanRuleConfig = new BleScanRuleConfig();
            bleManager.gattManager = new GattManager();
        }
        // These settings sit outside the one-time block and are reapplied on each call: one
        // reconnect attempt, a 5000 ms reconnect interval and an operation timeout of 5000.
        UnitHelper.logEnabled = true;
        bleManager.reConnectCount = 1;
        bleManager.reConnectInterval = 5000L;
        bleManager.operateTimeout = 5000;
        ((ListView) view.findViewById(R.id.lv)).setAdapter(this.adapter);
        this.statusText = view.findViewById(R.id.tv_status);
        this.statusText.setText("Scan done");
        view.findViewById(R.id.btn_scan).setOnClickListener(new ScanClickListener(this));
        SpbtManager spbtManager = SpbtManager.getInstance(getActivity());
        // Clearing first makes repeated calls rebuild the list instead of appending duplicates of
        // the saved tags.
        spbtManager.devices.clear();
        // Reload the saved devices from the database
        Realm realm = RealmManager.getInstance(spbtManager.context).realm;
        // checkIfValid throws if this Realm instance is already closed, before any query is built.
        realm.checkIfValid();
        RealmResults<Tag> results = new RealmQuery<>(realm, Tag.class).findAll();
        Iterator<Tag> savedIterator = results.iterator();
        while (savedIterator.hasNext()) {
            Tag saved = savedIterator.next();
            // Each saved tag is copied into a new Tag built from its name and MAC. The connected
            // flag set below is therefore written to these in-memory copies, not to the query
            // results.
            spbtManager.devices.add(new Tag(saved.getName(), saved.getMac()));
        }
        // Because the list is shared, later changes made through SpbtManager's devices appear here
        // after notifyDataSetChanged.
        this.devices = spbtManager.devices;
        // Mark the devices that are currently connected
        ArrayList<String> connectedMacs = new ArrayList<>();
        // Connected state is an exact string match between each tag's getMac() and the getMac() values
        // collected here. A difference in letter case therefore counts as not connected.
        Iterator<BleDevice> connectedIterator = BleManager.Holder.INSTANCE.getConnectedDevices().iterator();
        while (connectedIterator.hasNext()) {
            connectedMacs.add(connectedIterator.next().getMac());
        }
        Iterator<Tag> deviceIterator = devices.iterator();
        while (deviceIterator.hasNext()) {
            Tag tag = deviceIterator.next();
            tag.setConnected(connectedMacs.contains(tag.getMac()));
        }
        // Needed because the list contents changed behind the adapter's back; without it the
        // ListView keeps showing the old rows.
        this.adapter.notifyDataSetChanged();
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
            if (devices == null) {
                return 0;
            }
            return devices.size();
        }

        @Override
        public final View getView(int position, View view, ViewGroup parent) {
            // Rows are recycled. A passed-in view is reused, and its texts, marker visibility and
            // click listener are all reset below, so nothing from an earlier tag remains.
            if (view == null) {
                // Falls back to onGetLayoutInflater when the fragment's cached inflater is not set
                // yet.
                view = (mLayoutInflater == null ? onGetLayoutInflater(null) : mLayoutInflater).inflate(R.layout.ble_device_layout, null);
            }
            final Tag tag = devices.get(position);
            TextView nameText = (TextView) ViewFinder.find(view, R.id.tv_name);
            String name = tag.getName() == null ? "" : tag.getName();
            // A null name becomes "" and then "<Unknown>", and an empty name also becomes
            // "<Unknown>"; any other name is shown as it is.
            if (TextUtils.isEmpty(name)) {
                name = "<Unknown>";
            }
            nameText.setText(name);
            ((TextView) ViewFinder.find(view, R.id.tv_mac)).setText(tag.getMac());
            ((TextView) ViewFinder.find(view, R.id.tv_connected)).setVisibility(tag.isConnected() ? View.VISIBLE : View.INVISIBLE);
            // The listener captures the tag bound in this call, so a recycled row always acts on
            // the tag it currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View row) {
                    // A connected tag first gets a confirmation dialog; only the positive button
                    // reaches DisconnectListener, and the cancel button just dismisses.
                    if (tag.isConnected()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("Confirm").setMessage("Disconnect with this device?").setPositiveButton(R.string.yes, new DisconnectListener(DevicesFragment.this, tag)).setNegativeButton(R.string.str_cancel, new DismissClickListener());
                        builder.show();
                        return;
                    }
                    BleManager bleManager = BleManager.Holder.INSTANCE;
                    String mac = tag.getMac();
                    ConnectListener connectListener = new ConnectListener(DevicesFragment.this, tag);
                    // The MAC is resolved through the adapter stored in the manager during the
                    // one-time setup in onViewCreated.
                    bleManager.connect(new BleDevice(bleManager.bluetoothAdapter.getRemoteDevice(mac), 0, null, 0L), connectListener);
                }
            });
            return view;
        }
    };
}
