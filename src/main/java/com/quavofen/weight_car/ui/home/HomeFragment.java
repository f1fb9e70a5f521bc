/*
 * Displays four corner weights and offers buttons to switch layout, switch units, zero the scales
 * and save a record. The fragment registers itself as the home listener on SpbtManager's frame
 * callback when its view is built, and clears that registration when the view is destroyed. The
 * four weight fields are the shared state: updateUI renders them into either the NumView or the
 * car image labels, depending on which layout is visible. Toggling the layout or the unit
 * re-renders, zero writes a fixed command to every connected device, and save snapshots the fields
 * into a WeightRecord behind a naming dialog.
 */
package com.quavofen.weight_car.ui.home;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import ble.BleManager;
import app.ble.callback.BleFrameCallback;
import com.quavofen.weight_car.R;
import com.quavofen.weight_car.ui.widgets.CarImageView;
import com.quavofen.weight_car.ui.widgets.NumView;
import app.db.WeightRecord;
import device.BleDevice;
import homeui.InitRunnable;
import homeui.SaveClickListener;
import homeui.SaveOkListener;
import app.velrelia.SpbtManager;
import app.velrelia.WriteCompleteCallback;
import util.UnitHelper;

import java.text.DecimalFormat;
import java.util.Locale;

public class HomeFragment extends Fragment implements View.OnClickListener, BleFrameCallback.HomeListener {

    public NumView numberModeView;
    public View graphicModeLayout;
    public CarImageView carImage;
    public TextView frontLeftText;

    public TextView frontRightText;

    public TextView rearLeftText;

    public TextView rearRightText;

    public TextView totalText;

    /**
     * 0 means kilograms (UNIT_KG) and any other value shows pounds; the unit button flips it with
     * 1 - unitIndex, so it only stays meaningful while it is 0 or 1.
     */
    public int unitIndex;

    /**
     * Raw corner readings; updateUI passes them unchanged to the car image and the number view,
     * and converts them with UnitHelper.toKg only for the graphic labels.
     */
    public int frontLeftWeight;
    public int frontRightWeight;
    public int rearLeftWeight;
    public int rearRightWeight;
    /**
     * Multiplies by 100 and keeps two decimals, so a share of 0.3 prints as 30.00%.
     */
    public DecimalFormat percentFormat = new DecimalFormat("0.00%");
    public static final int UNIT_KG = 0;

    @Override
    public void onViewCreated(View view) {
        graphicModeLayout = view.findViewById(R.id.rl_graphic_mode);
        numberModeView = view.findViewById(R.id.ll_number_mode);
        carImage = view.findViewById(R.id.car);
        view.findViewById(R.id.btn_mode).setOnClickListener(this);
        view.findViewById(R.id.btn_unit).setOnClickListener(this);
        view.findViewById(R.id.btn_zero).setOnClickListener(this);
        view.findViewById(R.id.btn_save).setOnClickListener(this);

        frontLeftText = view.findViewById(R.id.tv_fl);
        frontRightText = view.findViewById(R.id.tv_fr);
        rearLeftText = view.findViewById(R.id.tv_rl);
        rearRightText = view.findViewById(R.id.tv_rr);
        totalText = view.findViewById(R.id.tv_total);
        // Posting queues InitRunnable on the UI thread, so it runs after this method returns
        // rather than during view setup.
        carImage.post(new InitRunnable(this));
        // onDestroyView undoes this registration only if this instance is still the listener.
        SpbtManager.getInstance(getActivity()).frameCallback.homeListener = this;
    }

    @Override
    public void onDestroyView() {
        // Fragment requires mCalled to be true once onDestroyView returns, otherwise it throws
        // SuperNotCalledException.
        mCalled = true;
        SpbtManager manager = SpbtManager.getInstance(getActivity());
        BleFrameCallback.HomeListener listener = manager.frameCallback.homeListener;
        // Comparing before clearing keeps a newer fragment's registration intact if one has
        // replaced this one.
        if (listener != null && listener.equals(this)) {
            manager.frameCallback.homeListener = null;
        }
    }

    /**
     * 更新界面显示
     */
    public void updateUI() {
        Log.d("HomeFragment", String.format(Locale.US, "[updateUI] fl = %d, fr = %d, rl = %d, rr = %d",
                frontLeftWeight, frontRightWeight, rearLeftWeight, rearRightWeight));
        // The car image always gets the raw values, whichever layout is showing.
        carImage.setWeights(frontLeftWeight,
                frontRightWeight,
                rearLeftWeight,
                rearRightWeight);
        // 数字模式下的显示更新
        if (numberModeView.getVisibility() == View.VISIBLE) {
            // NumView receives the unit and the raw values and does its own formatting, so the
            // corner labels below are refreshed only in graphic mode.
            numberModeView.update(unitIndex,
                    frontLeftWeight,
                    frontRightWeight,
                    rearLeftWeight,
                    rearRightWeight);
        } else {
            // 图形模式下的显示更新
            float flWeightKg = UnitHelper.toKg(frontLeftWeight);
            float frWeightKg = UnitHelper.toKg(frontRightWeight);
            float rlWeightKg = UnitHelper.toKg(rearLeftWeight);
            float rrWeightKg = UnitHelper.toKg(rearRightWeight);
            // The total is summed in kilograms before any pound conversion, so the percentages are
            // identical in both units.
            float total = flWeightKg + frWeightKg + rlWeightKg + rrWeightKg;
            // Below 1e-4 kg every share is forced to 0 to avoid dividing by zero; with 300, 300,
            // 200 and 200 kg the total is 1000 and FL shows 30.00%.
            float flPercent = total < 1e-4 ? 0 : flWeightKg / total;
            float frPercent = total < 1e-4 ? 0 : frWeightKg / total;
            float rlPercent = total < 1e-4 ? 0 : rlWeightKg / total;
            float rrPercent = total < 1e-4 ? 0 : rrWeightKg / total;
            // %01.01f prints one decimal, for example 300.0Kg.
            if (unitIndex == UNIT_KG) {
                // kg
                frontLeftText.setText(String.format(Locale.US, "FL\n%01.01fKg\n%s",
                        flWeightKg,
                        percentFormat.format(flPercent)));
                frontRightText.setText(String.format(Locale.US, "FR\n%01.01fKg\n%s",
                        frWeightKg,
                        percentFormat.format(frPercent)));
                rearLeftText.setText(String.format(Locale.US, "RL\n%01.01fKg\n%s",
                        rlWeightKg,
                        percentFormat.format(rlPercent)));
                rearRightText.setText(String.format(Locale.US, "RR\n%01.01fKg\n%s",
                        rrWeightKg,
                        percentFormat.format(rrPercent)));
                totalText.setText(String.format(Locale.US, "Total: %01.01fKg", total));
            } else {
                // Each corner is converted to whole pounds separately, and the pound total is the
                // sum of those whole numbers, so it can differ slightly from converting the
                // kilogram total.
                int flWeightP = UnitHelper.kgToLb(flWeightKg);
                int frWeightP = UnitHelper.kgToLb(frWeightKg);
                int rlWeightP = UnitHelper.kgToLb(rlWeightKg);
                int rrWeightP = UnitHelper.kgToLb(rrWeightKg);
                frontLeftText.setText(String.format(Locale.US, "FL\n%dLb\n%s",
                        flWeightP,
                        percentFormat.format(flPercent)));
                frontRightText.setText(String.format(Locale.US, "FR\n%dLb\n%s",
                        frWeightP,
                        percentFormat.format(frPercent)));
                rearLeftText.setText(String.format(Locale.US, "RL\n%dLb\n%s",
                        rlWeightP,
                        percentFormat.format(rlPercent)));
                rearRightText.setText(String.format(Locale.US, "RR\n%dLb\n%s",
                        rrWeightP,
                        percentFormat.format(rrPercent)));
                totalText.setText(String.format(Locale.US, "Total: %dLb", flWeightP + frWeightP + rlWeightP + rrWeightP));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_mode: {
                // The hidden layout becomes the target and the other is set INVISIBLE, which keeps
                // its space in the layout.
                View toView = graphicModeLayout.getVisibility() == View.VISIBLE ? numberModeView : graphicModeLayout;
                View fromView = toView == graphicModeLayout ? numberModeView : graphicModeLayout;
                toView.setVisibility(View.VISIBLE);
                fromView.setVisibility(View.INVISIBLE);
                // Needed because updateUI only refreshes the visible layout, so the newly shown
                // one may still hold old values.
                updateUI();
                break;
            }
            case R.id.btn_unit: {
                // 0 becomes 1 and 1 becomes 0.
                unitIndex = 1 - unitIndex;
                updateUI();
                break;
            }
            case R.id.btn_zero: {
                byte[] zeroCommand = new byte[]{(byte) 0x5A, (byte) 0x45, (byte) 0x52, (byte) 0x4F};
                BleManager manager = BleManager.Holder.INSTANCE;
                if (manager.getConnectedDevices() != null) {
                    for (BleDevice device : manager.getConnectedDevices()) {
                        // Every connected device gets the same command, each with its own
                        // WriteCompleteCallback; with no connected list nothing is sent.
                        BleManager.Holder.INSTANCE.write(device, zeroCommand, false, new WriteCompleteCallback(device));
                    }
                }
                break;
            }
            case R.id.btn_save:
                // Built before the dialog opens, so the record keeps the weights from the moment
                // of the click even if the fields change while the name is typed.
                final WeightRecord record = new WeightRecord(frontLeftWeight, frontRightWeight, rearLeftWeight, rearRightWeight);
                // Falls back to onGetLayoutInflater when no inflater has been cached yet.
                LayoutInflater inflater = (mLayoutInflater == null) ? onGetLayoutInflater(null) : mLayoutInflater;
                View contentView = inflater.inflate(R.layout.invoice_email_layout, null);
                EditText editText = contentView.findViewById(R.id.et_record_name);
                editText.setHint("Name");
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // The builder's AlertParams are filled directly; create() turns them into the
                // dialog.
                AlertController.AlertParams alertParams = builder.P;

                alertParams.mTitle = alertParams.mContext.getText(R.string.str_save_name);

                alertParams.mView = contentView;

                alertParams.mPositiveButtonText = alertParams.mContext.getText(R.string.str_ok);
                alertParams.mPositiveButtonListener = new SaveOkListener();

                alertParams.mNegativeButtonText = alertParams.mContext.getText(R.string.str_cancel);
                // A null listener still lets cancel close the dialog, because AlertDialog
                // dismisses after a button click by default.
                alertParams.mNegativeButtonListener = null;
                final AlertDialog dialog = builder.create();
                dialog.show();
                // Must run after show(), once the button exists; replacing its click listener
                // overrides SaveOkListener and the automatic dismiss, so SaveClickListener gets
                // the name field, the record and the dialog and decides when to close it.
                dialog.mAlert.mButtonPositive.setOnClickListener(new SaveClickListener(this, editText, record, dialog));
                break;
        }

    }
}
