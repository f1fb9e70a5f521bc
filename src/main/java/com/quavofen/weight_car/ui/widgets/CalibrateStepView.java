/*
 * Builds one calibration step in code: a title showing the load, a row of four equal value cells
 * in FL, FR, RL, RR order, and a Done button. showValue keeps each reading both in adValues and on
 * screen, so getAdValue returns what is shown. Done advances the CalibrateFragment's capturedSteps
 * and reveals the next step view, or after the last step detaches the fragment from SpbtManager's
 * frames.
 */
package com.quavofen.weight_car.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.velrelia.SpbtManager;
import com.quavofen.weight_car.ui.slideshow.CalibrateFragment;

/**
 * One calibration step: its load, the four positions' values and a Done button.
 */
public class CalibrateStepView extends LinearLayout implements View.OnClickListener {
    public static final String[] POSITIONS = {"FL", "FR", "RL", "RR"};
    public int load;
    public final int[] adValues = new int[4];
    public final TextView title;
    public final TextView[] valueViews = new TextView[4];
    public final Button doneButton;
    public DoneCallback doneCallback;

    public CalibrateStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        addView(title);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 4; i++) {
            valueViews[i] = new TextView(context);
            // Width 0 with weight 1 splits the row into four equal cells.
            row.addView(valueViews[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            // Each cell starts with its label and 0 before any frame arrives.
            showValue(i + 1, 0);
        }
        addView(row);
        doneButton = new Button(context);
        doneButton.setText("Done");
        doneButton.setOnClickListener(this);
        addView(doneButton);
    }

    public void setLoad(int load) {
        this.load = load;
        title.setText("Load " + load + " kg");
    }

    public int getLoad() {
        return load;
    }

    public void setDoneCallback(DoneCallback callback) {
        doneCallback = callback;
    }

    /** position is 1..4 (FL, FR, RL, RR) */
    public void showValue(int position, int value) {
        adValues[position - 1] = value;
        valueViews[position - 1].setText(POSITIONS[position - 1] + "\n" + value);
    }

    public int getAdValue(int position) {
        return adValues[position - 1];
    }

    /** Done: counts this step and shows the next; after the last step the frames stop. */
    @Override
    public void onClick(View v) {
        doneButton.setEnabled(false);
        // setDoneCallback must have been given the CalibrateFragment, because the callback is cast
        // to it. The button stays disabled afterwards, so each step is counted once.
        CalibrateFragment fragment = (CalibrateFragment) doneCallback;
        fragment.capturedSteps++;
        // With three step views, the first two taps reveal views 1 and 2. The third tap makes
        // capturedSteps 3 and stops the frames.
        if (fragment.capturedSteps < fragment.stepViews.length) {
            fragment.stepViews[fragment.capturedSteps].setVisibility(VISIBLE);
        } else {
            SpbtManager.getInstance(getContext()).frameCallback.calibrateListener = null;
        }
    }

    public interface DoneCallback {
    }
}
