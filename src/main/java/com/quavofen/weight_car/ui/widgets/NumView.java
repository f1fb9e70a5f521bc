/*
 * Shows five large text rows, the four corners and then their total. update refreshes all five
 * together from raw pad readings in the chosen unit.
 */
package com.quavofen.weight_car.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavofen.weight_car.ui.home.HomeFragment;

import util.UnitHelper;

import java.util.Locale;

/**
 * Number mode: the four corners and their total as plain numbers.
 */
public class NumView extends LinearLayout {
    public static final String[] LABELS = {"FL", "FR", "RL", "RR", "Total"};
    public final TextView[] rows = new TextView[5];

    public NumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new TextView(context);
            rows[i].setTextSize(24);
            addView(rows[i]);
        }
    }

    /** UNIT_KG shows kg with one decimal, else whole lb per corner and their sum. */
    public void update(int unit, int fl, int fr, int rl, int rr) {
        int[] raw = {fl, fr, rl, rr};
        // The total adds the values as displayed, so in lb it is the sum of rounded corners. Raw
        // 500 on every corner gives 110 lb each and 440 lb in all, not the 441 that 200 kg would
        // round to.
        float total = 0;
        for (int i = 0; i < 4; i++) {
            float kg = UnitHelper.toKg(raw[i]);
            float value = unit == HomeFragment.UNIT_KG ? kg : UnitHelper.kgToLb(kg);
            total += value;
            show(i, unit, value);
        }
        show(4, unit, total);
    }

    private void show(int row, int unit, float value) {
        rows[row].setText(unit == HomeFragment.UNIT_KG
                ? String.format(Locale.US, "%s: %.1f kg", LABELS[row], value)
                : String.format(Locale.US, "%s: %d lb", LABELS[row], (int) value));
    }
}
