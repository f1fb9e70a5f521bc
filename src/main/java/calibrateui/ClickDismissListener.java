/*
 * Hides the soft keyboard whenever a clicked view belongs to the calibrate screen, reaching the
 * input method service through the fragment's context.
 */
package calibrateui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quavofen.weight_car.ui.slideshow.CalibrateFragment;

/**
 * A tap on the calibrate screen hides the soft keyboard.
 */
public final class ClickDismissListener implements View.OnClickListener {
    public final CalibrateFragment fragment;

    public ClickDismissListener(CalibrateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The clicked view's window token identifies the window, and flags 0 hide the keyboard
        // however it was opened.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
