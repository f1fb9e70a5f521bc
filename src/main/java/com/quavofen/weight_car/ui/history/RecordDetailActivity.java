/*
 * Shows one weight record at a time from the list that HistoryFragment left in the SpbtManager
 * singleton, starting at the stored position. Prev and next buttons move through that list and
 * show a toast at either end. One button switches between a graphic view and a number view, and
 * another switches units. Every change redraws through updateUi, which always hands the four wheel
 * values to the car drawing. It then fills either the number view or the per-wheel texts with
 * weights and percentage shares.
 */
package com.quavofen.weight_car.ui.history;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.quavofen.weight_car.R;
import com.quavofen.weight_car.ui.home.HomeFragment;
import com.quavofen.weight_car.ui.widgets.CarImageView;
import com.quavofen.weight_car.ui.widgets.NumView;

import app.db.WeightRecord;

import app.velrelia.SpbtManager;

import util.UnitHelper;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class RecordDetailActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Position of the shown record. It is set from recordIndex in onCreate, and afterwards only
     * showRecord moves it, after its range check.
     */
    public int index;
    public List<WeightRecord> records;
    /**
     * Unit selector flipped by btn_unit. It starts at 0 and is compared with HomeFragment.UNIT_KG
     * in updateUi.
     */
    public int unit;
    /**
     * Renders a share such as 0.2542 as "25.42%".
     */
    public DecimalFormat percentFormat = new DecimalFormat("0.00%");
    public Toolbar toolbar;

    public View graphicView;
    public NumView numberView;
    public CarImageView carView;
    public TextView frontLeftText;
    public TextView frontRightText;
    public TextView rearLeftText;
    public TextView rearRightText;
    public TextView totalText;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_record_detail);
        this.graphicView = findViewById(R.id.rl_graphic_mode);
        this.numberView = findViewById(R.id.ll_number_mode);
        this.carView = findViewById(R.id.car);
        findViewById(R.id.btn_mode).setOnClickListener(this);
        findViewById(R.id.btn_unit).setOnClickListener(this);
        findViewById(R.id.btn_prev).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        this.frontLeftText = findViewById(R.id.tv_fl);
        this.frontRightText = findViewById(R.id.tv_fr);
        this.rearLeftText = findViewById(R.id.tv_rl);
        this.rearRightText = findViewById(R.id.tv_rr);
        this.totalText = findViewById(R.id.tv_total);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.toolbar = toolbar;
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The activity depends on a list stored beforehand in SpbtManager and throws
        // RuntimeException when none was stored.
        this.records = SpbtManager.getInstance(this).records;
        if (this.records != null) {
            this.index = SpbtManager.getInstance(this).recordIndex;
            showRecord(this.index);
            return;
        }
        throw new RuntimeException("records cannot be null");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar's up arrow is handled here, by closing the activity; any other item
        // goes to the superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    @Override
    public void onClick(View view) {
        int position;
        switch (view.getId()) {
            case R.id.btn_mode:
                // updateUi branches on which view is visible, so the visibility swap has to happen
                // before the redraw.
                if (this.graphicView.getVisibility() == View.VISIBLE) {
                    this.graphicView.setVisibility(View.INVISIBLE);
                    this.numberView.setVisibility(View.VISIBLE);
                } else {
                    this.numberView.setVisibility(View.INVISIBLE);
                    this.graphicView.setVisibility(View.VISIBLE);
                }
                updateUi(this.records.get(this.index));
                return;
            case R.id.btn_next:
                // Next and prev only compute a candidate position. showRecord decides whether it
                // is in range, so at either end the index stays the same and a toast is shown.
                position = this.index + 1;
                break;
            case R.id.btn_prev:
                position = this.index - 1;
                break;
            case R.id.btn_unit:
                // Toggle between kilograms (0) and pounds (1)
                this.unit = 1 - this.unit;
                // The subtraction maps 0 to 1 and 1 to 0. The field starts at its default of 0, so
                // it never leaves that pair.
                updateUi(this.records.get(this.index));
                return;
            default:
                return;
        }
        showRecord(position);
    }

    public final void showRecord(int position) {
        // Example: with 5 records, position -1 shows the "first" toast and 5 shows the "last"
        // toast. Position 3 becomes the new index and is drawn.
        if (position < 0) {
            UnitHelper.showToast(this, "This is the first record");
        } else if (position >= this.records.size()) {
            UnitHelper.showToast(this, "This is the last record");
        } else {
            this.index = position;
            updateUi(this.records.get(position));
        }
    }

    public final void updateUi(WeightRecord weightRecord) {
        if (this.toolbar != null) {
            this.toolbar.setTitle(weightRecord.getName());
        }
        // These locals are final so the Runnable below can capture them.
        final int frontLeft = weightRecord.getFrontLeft();
        final int frontRight = weightRecord.getFrontRight();
        final int rearLeft = weightRecord.getRearLeft();
        final int rearRight = weightRecord.getRearRight();
        Locale locale = Locale.US;
        Log.d("RecordDetailActivity", String.format(locale, "[updateUI] fl = %d, fr = %d, rl = %d, rr = %d", frontLeft, frontRight, rearLeft, rearRight));
        // Posting runs setWeights on the UI thread only after the current message has been
        // processed.
        this.carView.post(new Runnable() {
            @Override
            public final void run() {
                RecordDetailActivity.this.carView.setWeights(frontLeft, frontRight, rearLeft, rearRight);
            }
        });
        // In number mode, NumView gets the raw values and the unit, and the per-wheel TextViews
        // are left unchanged.
        if (this.numberView.getVisibility() == View.VISIBLE) {
            this.numberView.update(this.unit, frontLeft, frontRight, rearLeft, rearRight);
            return;
        }
        float frontLeftKg = UnitHelper.toKg(frontLeft);
        float frontRightKg = UnitHelper.toKg(frontRight);
        float rearLeftKg = UnitHelper.toKg(rearLeft);
        float rearRightKg = UnitHelper.toKg(rearRight);
        float totalKg = frontLeftKg + frontRightKg + rearLeftKg + rearRightKg;
        // Shares are zero when there is no weight at all
        float frontLeftShare = totalKg < 0.0001d ? 0.0f : frontLeftKg / totalKg;
        float frontRightShare = totalKg < 0.0001d ? 0.0f : frontRightKg / totalKg;
        float rearLeftShare = totalKg < 0.0001d ? 0.0f : rearLeftKg / totalKg;
        float rearRightShare = totalKg < 0.0001d ? 0.0f : rearRightKg / totalKg;
        if (this.unit == HomeFragment.UNIT_KG) {
            this.frontLeftText.setText(String.format(locale, "FL\n%01.01fKg\n%s", frontLeftKg, this.percentFormat.format(frontLeftShare)));
            this.frontRightText.setText(String.format(locale, "FR\n%01.01fKg\n%s", frontRightKg, this.percentFormat.format(frontRightShare)));
            this.rearLeftText.setText(String.format(locale, "RL\n%01.01fKg\n%s", rearLeftKg, this.percentFormat.format(rearLeftShare)));
            this.rearRightText.setText(String.format(locale, "RR\n%01.01fKg\n%s", rearRightKg, this.percentFormat.format(rearRightShare)));
            this.totalText.setText(String.format(locale, "Total: %01.01fKg", totalKg));
            return;
        }
        // The pound total is the sum of the four per-wheel int values, not a conversion of
        // totalKg. The shares come from the kg values, so they are the same in both units.
        int frontLeftLb = UnitHelper.kgToLb(frontLeftKg);
        int frontRightLb = UnitHelper.kgToLb(frontRightKg);
        int rearLeftLb = UnitHelper.kgToLb(rearLeftKg);
        int rearRightLb = UnitHelper.kgToLb(rearRightKg);
        int totalLb = frontLeftLb + frontRightLb + rearLeftLb + rearRightLb;
        this.frontLeftText.setText(String.format(locale, "FL\n%dLb\n%s", frontLeftLb, this.percentFormat.format(frontLeftShare)));
        this.frontRightText.setText(String.format(locale, "FR\n%dLb\n%s", frontRightLb, this.percentFormat.format(frontRightShare)));
        this.rearLeftText.setText(String.format(locale, "RL\n%dLb\n%s", rearLeftLb, this.percentFormat.format(rearLeftShare)));
        this.rearRightText.setText(String.format(locale, "RR\n%dLb\n%s", rearRightLb, this.percentFormat.format(rearRightShare)));
        this.totalText.setText(String.format(locale, "Total: %dLb", totalLb));
    }
}
