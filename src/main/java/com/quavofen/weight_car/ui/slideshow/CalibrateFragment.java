/*
 * Runs a stepwise load calibration of four wheel scales and sends the result to the matching
 * Bluetooth devices. Five CalibrateStepView rows hold reference loads 0 to 400 and report back
 * through DoneCallback, and capturedSteps says how many of them, counted from the zero row, hold
 * readings. A save button calls sendCalibration, which needs at least two captured steps and
 * builds one CalibrationPacket per wheel with buildPacket. Each packet is serialized with toBytes
 * and written to the first connected device whose name ends with that wheel's tag, either through
 * an MTU request or through a retried write.
 */
package com.quavofen.weight_car.ui.slideshow;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import ble.BleManager;
import calibrateui.ClickDismissListener;
import calibrateui.CodeTextWatcher;
import app.ble.callback.BleFrameCallback;
import com.quavofen.weight_car.MainActivity;
import com.quavofen.weight_car.R;
import com.quavofen.weight_car.ui.widgets.CalibrateStepView;
import device.BleDevice;
import app.velrelia.MtuWriteTask;
import app.velrelia.SpbtManager;
import util.UnitHelper;

import java.util.HashMap;
import java.util.Locale;


//0 ,100 ,200 ,300 ,400

public class CalibrateFragment extends Fragment implements View.OnClickListener, CalibrateStepView.DoneCallback, BleFrameCallback.CalibrateListener {

    public EditText codeInput;
    public View calibrateArea;
    public View verifyArea;
    public CalibrateStepView step0View;
    public CalibrateStepView step100View;
    public CalibrateStepView step200View;
    public CalibrateStepView step300View;
    public CalibrateStepView step400View;
    public CalibrateStepView[] stepViews;
    public int[] baselineValues = new int[5];
    /**
     * buildPacket uses rows 1 up to capturedSteps - 1, and sendCalibration refuses any value below
     * 2.
     */
    public int capturedSteps = 0;
    public LinearLayout actionsLayout;
    public TextView hintText;
    /**
     * Rebuilt on every send and keyed by the wheel tags FL, FR, RL and RR.
     */
    public HashMap<String, CalibrationPacket> packetMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_slideshow, container, false);
        hintText = view.findViewById(R.id.tv_hint);
        verifyArea = view.findViewById(R.id.verify_area);
        calibrateArea = view.findViewById(R.id.ll_calibrate);
        actionsLayout = view.findViewById(R.id.llActions);
        view.findViewById(R.id.btn_save_1).setOnClickListener(this);
        view.findViewById(R.id.btn_save_2).setOnClickListener(this);
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        step0View = view.findViewById(R.id.c_0);
        // Each row gets its fixed reference load and reports completion to this fragment.
        step0View.setLoad(0);
        step0View.setDoneCallback(this);
        step100View = view.findViewById(R.id.c_100);
        step100View.setLoad(100);
        step100View.setDoneCallback(this);
        step200View = view.findViewById(R.id.c_200);
        step200View.setLoad(200);
        step200View.setDoneCallback(this);
        step300View = view.findViewById(R.id.c_300);
        step300View.setLoad(300);
        step300View.setDoneCallback(this);
        step400View = view.findViewById(R.id.c_400);
        step400View.setLoad(400);
        step400View.setDoneCallback(this);
        stepViews = new CalibrateStepView[]{step0View, step100View, step200View, step300View, step400View};
        // Only the zero-load row is made visible here; the visibility of the other rows is left
        // unchanged.
        step0View.setVisibility(View.VISIBLE);
        codeInput = view.findViewById(R.id.et_code);
        codeInput.addTextChangedListener(new CodeTextWatcher(this));
        // Taps on the background go to ClickDismissListener.
        view.setOnClickListener(new ClickDismissListener(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        // Same mCalled requirement as any onDestroyView override; the calibrate listener is
        // cleared only while it is still this instance.
        mCalled = true;
        SpbtManager manager = SpbtManager.getInstance(getActivity());
        BleFrameCallback.CalibrateListener listener = manager.frameCallback.calibrateListener;
        if (listener != null && listener.equals(this)) {
            manager.frameCallback.calibrateListener = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_save || id == R.id.btn_save_1) {
            sendCalibration(false);
        } else if (id == R.id.btn_save_2) {
            sendCalibration(true);
        } else if (id == R.id.btn_back) {
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                // navigateUp is attempted only when the fragment is hosted in MainActivity with a
                // non-null NavController; otherwise the button does nothing.
                NavController navController = ((MainActivity) activity).navController;
                if (navController != null) {
                    navController.navigateUp();
                }
            }
        }
    }

    /**
     * With smartMode, each packet goes out through an MTU request of 20 whose MtuWriteTask is
     * handed the data; otherwise it is written directly through writeWithRetry with 3 attempts.
     */
    public final void sendCalibration(boolean smartMode) {
        // A calibration needs the zero row plus at least one loaded row.
        if (capturedSteps < 2) {
            UnitHelper.showToast(getActivity(), "Not enough data to calibrate");
            return;
        }
        packetMap = new HashMap<>();
        // The argument picks which wheel's AD reading is read from each step view: 1 FL, 2 FR, 3
        // RL, 4 RR.
        packetMap.put("FL", this.buildPacket(1));
        packetMap.put("FR", this.buildPacket(2));
        packetMap.put("RL", this.buildPacket(3));
        packetMap.put("RR", this.buildPacket(4));
        if (smartMode) {
            // HashMap iteration does not follow insertion order, so the wheels may be sent in any
            // order.
            for (String tag : packetMap.keySet()) {
                CalibrationPacket packet = packetMap.get(tag);
                if (packet != null) {
                    Context context = getContext();
                    byte[] data = packet.toBytes();
                    Log.d("SPBTManager", "tag = " + tag + ", data = " + UnitHelper.toHex(data));
                    BleManager manager = BleManager.Holder.INSTANCE;
                    // Without a connected device list, the packet is skipped rather than raising
                    // an error.
                    if (manager.getConnectedDevices() == null) {
                        continue;
                    }
                    // Only the first connected device whose name ends with the wheel tag gets the packet
                    for (BleDevice device : manager.getConnectedDevices()) {
                        if (UnitHelper.isNotEmpty(device.getName()) && device.getName().endsWith(tag)) {
                            BleManager.Holder.INSTANCE.setMtu(device, 20, new MtuWriteTask(context, device, data));
                            break;
                        }
                    }
                }
            }
        } else {
            for (String tag : packetMap.keySet()) {
                CalibrationPacket packet = packetMap.get(tag);
                if (packet != null) {
                    byte[] data = packet.toBytes();
                    Log.d("SPBTManager", "tag = " + tag + ", data = " + UnitHelper.toHex(data));
                    BleManager manager = BleManager.Holder.INSTANCE;
                    if (manager.getConnectedDevices() == null) {
                        continue;
                    }
                    // As in smart mode, the only target is the first device whose name ends with
                    // the tag.
                    for (BleDevice device : manager.getConnectedDevices()) {
                        if (UnitHelper.isNotEmpty(device.getName()) && device.getName().endsWith(tag)) {
                            SpbtManager.writeWithRetry(device, data, 3);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Packet slots 0 to 3 take step rows 1 to 4, so the zero-load row never enters the packet.
     * With capturedSteps = 3, slots 0 and 1 get rows 1 and 2 (loads 100 and 200), and slots 2 and
     * 3 repeat row 1's reading and its load of 100.
     */
    public final CalibrationPacket buildPacket(int j) {
        CalibrationPacket packet = new CalibrationPacket();
        int count = capturedSteps;
        // Slots past the captured steps repeat the second step's values
        CalibrateStepView fillView = stepViews[1];
        int fillAdValue = fillView.getAdValue(j);
        int fillWeight = fillView.getLoad();
        for (int i = 1; i <= 4; i++) {
            // count includes row 0, so i < count keeps only the loaded rows that were captured.
            if (i < count) {
                CalibrateStepView stepView = stepViews[i];
                int adValue = stepView.getAdValue(j);
                int weight = stepView.getLoad();
                packet.adValues[i - 1] = adValue;
                packet.weightValues[i - 1] = weight;
            } else {
                packet.adValues[i - 1] = fillAdValue;
                packet.weightValues[i - 1] = fillWeight;
            }
        }
        return packet;
    }

    /**
     * Four AD readings paired with four reference loads for one wheel.
     */
    public static final class CalibrationPacket {
        public int[] adValues = new int[4];
        public int[] weightValues = new int[4];

        /**
         * The result is 44 bytes: header, four AD values, four loads and a checksum, each a
         * four-byte int from UnitHelper.intToBytes.
         */
        public final byte[] toBytes() {
            int header = 0x5678CDEF;
            System.out.println("header = " + header);
            byte[] buffer = new byte[44];
            int offset = 0;
            System.arraycopy(UnitHelper.intToBytes(header), 0, buffer, offset, 4);
            offset += 4;
            for (int adValue : adValues) {
                System.arraycopy(UnitHelper.intToBytes(adValue), 0, buffer, offset, 4);
                offset += 4;
                // offset has already moved past the value when it is logged, so the first AD line
                // shows 8.
                Log.d("CalibrateFragment", String.format(Locale.US, "[%d] AD - %d", offset, adValue));
            }
            for (int weight : weightValues) {
                System.arraycopy(UnitHelper.intToBytes(weight), 0, buffer, offset, 4);
                offset += 4;
                Log.d("CalibrateFragment", String.format(Locale.US, "[%d] Weight - %d", offset, weight));
            }
            // The header is part of the sum, which is kept in a long and then cast to int, so only
            // its low 32 bits are sent.
            long checksum = header;
            for (int adValue : adValues) {
                checksum += adValue;
            }
            for (int weight : weightValues) {
                checksum += weight;
            }
            System.out.println("checksum = " + checksum);
            System.arraycopy(UnitHelper.intToBytes((int) checksum), 0, buffer, offset, 4);
            return buffer;
        }
    }
}
