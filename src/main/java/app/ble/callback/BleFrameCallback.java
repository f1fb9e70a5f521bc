/*
 * Validates incoming BLE frames and routes their readings to a home screen or a calibration
 * screen. A frame must be at least 20 bytes and start with 0xCC 0x33. Byte 4 picks a wheel
 * position from 1 to 4, bytes 8–11 give a weight, and bytes 12–15 give a raw reading. Each set
 * listener gets the data; a rejected frame is only logged with its reason.
 */
package app.ble.callback;

import android.util.Log;

import ble.BleCallback;
import util.UnitHelper;

import com.quavofen.weight_car.ui.home.HomeFragment;
import com.quavofen.weight_car.ui.slideshow.CalibrateFragment;
import com.quavofen.weight_car.ui.widgets.CalibrateStepView;

/**
 * Each listener must really be a HomeFragment or a CalibrateFragment, since onDataReceived casts
 * them to those types.
 */
public final class BleFrameCallback extends BleCallback {
    public HomeListener homeListener;
    public CalibrateListener calibrateListener;

    @Override
    public void onDataReceived(byte[] data) {
        String infoType;
        int rawValue, position;
        // The value fields end at byte 15, so 16 bytes would do, but 20 is required.
        if (data.length < 20) {
            infoType = "data too short";
        } else if ((data[0] & 0xff) != 0xCC || data[1] != 0x33) {
            infoType = "invalid data";
        } else {
            // Two hex characters per byte
            char[] hexDigits = UnitHelper.HEX_DIGITS;
            // Each byte becomes two hex characters, so the string is twice the frame length.
            char[] hexChars = new char[data.length << 1];
            int charIndex = 0;
            for (int i = 0; i < data.length; i++) {
                hexChars[charIndex++] = hexDigits[(data[i] & 0xf0) >>> 4];
                hexChars[charIndex++] = hexDigits[data[i] & 0xf];
            }
            String hexString = new String(hexChars);
            // Hex characters 16–23 are bytes 8–11, read big-endian, so 00 00 01 F4 gives 500.
            // Values of 0x80000000 and above wrap to a negative int after the cast.
            int value = (int) Long.parseLong(hexString.substring(16, 24), 16);
            rawValue = (int) Long.parseLong(hexString.substring(24, 32), 16);
            // The byte is signed, so bytes 0x80 and above become negative and fail the range
            // check.
            position = data[4];
            if (position < 1 || position > 4) {
                infoType = "wrong position";
            } else {
                if (homeListener != null) {
                    HomeFragment fragment = (HomeFragment) homeListener;
                    switch (position) {
                        case 1: { // 左前轮
                            fragment.frontLeftWeight = value;
                            break;
                        }
                        case 2: { // 右前轮
                            fragment.frontRightWeight = value;
                            break;
                        }
                        case 3: { // 左后轮
                            fragment.rearLeftWeight = value;
                            break;
                        }
                        case 4: { // 右后轮
                            fragment.rearRightWeight = value;
                            break;
                        }
                    }
                    // Called after every frame, so each update refreshes the UI.
                    fragment.updateUI();
                }

                if (calibrateListener != null) {
                    CalibrateFragment fragment = (CalibrateFragment) calibrateListener;
                    // capturedSteps indexes stepViews, so it must stay below that array's length.
                    CalibrateStepView stepView = fragment.stepViews[fragment.capturedSteps];
                    if (fragment.capturedSteps == 0) {
                        stepView.showValue(position, rawValue);
                        // Step 0 stores each wheel's baseline, so baselineValues needs room for
                        // index 4. Later steps show the offset from it, for example 1200 - 1000 =
                        // 200.
                        fragment.baselineValues[position] = rawValue;
                    } else {
                        stepView.showValue(position, rawValue - fragment.baselineValues[position]);
                    }
                }
                // Returning here skips the error log, which is reached only by rejected frames.
                return;
            }
        }
        Log.e("STBleCallback", infoType);
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
    }

    public interface HomeListener {
    }

    public interface CalibrateListener {
    }
}
