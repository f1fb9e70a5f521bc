// Stand-in for the loading-dialog library's indicator view: a plain turning arc, tinted by setColorFilter.
package com.zyao89.view.zloading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import loading.LoadingIndicator;
import loading.LoadingStyle;

public class ZLoadingView extends ImageView {
    public LoadingIndicator loadingIndicator;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ZLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
    }

    public void setLoadingBuilder(LoadingStyle style) {
        // The style is ignored; the library draws the animation it names.
        loadingIndicator = new LoadingIndicator();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (loadingIndicator == null) {
            return;
        }
        paint.setColorFilter(getColorFilter());
        // One turn takes durationFactor seconds
        float angle = (float) (SystemClock.uptimeMillis() * 0.36d / loadingIndicator.durationFactor % 360d);
        canvas.drawArc(6f, 6f, getWidth() - 6f, getHeight() - 6f, angle, 270f, false, paint);
        postInvalidateOnAnimation();
    }
}
