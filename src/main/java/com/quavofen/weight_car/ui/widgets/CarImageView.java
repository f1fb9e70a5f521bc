/*
 * Draws the car image and then, on top of it, the four corner weights converted from raw tenths to
 * kilograms. setWeights stores the readings and invalidates, so the next onDraw paints the current
 * values.
 */
package com.quavofen.weight_car.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import util.UnitHelper;

import java.util.Locale;

/**
 * The car picture, with each corner's weight in kg drawn at that corner.
 */
public class CarImageView extends ImageView {
    public int frontLeft;
    public int frontRight;
    public int rearLeft;
    public int rearRight;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextSize(11 * getResources().getDisplayMetrics().density);
    }

    public void setWeights(int fl, int fr, int rl, int rr) {
        frontLeft = fl;
        frontRight = fr;
        rearLeft = rl;
        rearRight = rr;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The text size in pixels is the spacing unit. At density 2 it is 22, so the front labels
        // sit on baseline 88, the rear ones 88 above the bottom, and all of them 22 in from the
        // sides.
        float pad = paint.getTextSize();
        float right = getWidth() - pad;
        float bottom = getHeight() - pad * 4;
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(kg(frontLeft), pad, pad * 4, paint);
        canvas.drawText(kg(rearLeft), pad, bottom, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(kg(frontRight), right, pad * 4, paint);
        canvas.drawText(kg(rearRight), right, bottom, paint);
    }

    private static String kg(int raw) {
        // Locale.US keeps the decimal separator a dot, so raw 505 shows as 50.5 kg.
        return String.format(Locale.US, "%.1f kg", UnitHelper.toKg(raw));
    }
}
