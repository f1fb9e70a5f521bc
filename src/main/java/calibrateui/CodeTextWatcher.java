/*
 * Watches the calibration code field, comparing the whole text with the calibrate_code string
 * after every edit. An exact match swaps the verify area for the calibrate area and makes the
 * fragment the receiver of SpbtManager's calibration frames.
 */
package calibrateui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.velrelia.SpbtManager;
import com.quavofen.weight_car.R;
import com.quavofen.weight_car.ui.slideshow.CalibrateFragment;

/**
 * Unlocks the calibrate screen once the calibration code is typed, and gives it the pads' frames.
 */
public final class CodeTextWatcher implements TextWatcher {
    public final CalibrateFragment fragment;

    public CodeTextWatcher(CalibrateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The match is exact and case-sensitive, with no trimming. Typing past the code stops
        // matching but reverts nothing, so the screen stays unlocked.
        if (s.toString().equals(fragment.getContext().getString(R.string.calibrate_code))) {
            fragment.verifyArea.setVisibility(View.GONE);
            fragment.calibrateArea.setVisibility(View.VISIBLE);
            SpbtManager.getInstance(fragment.getContext()).frameCallback.calibrateListener = fragment;
        }
    }
}
