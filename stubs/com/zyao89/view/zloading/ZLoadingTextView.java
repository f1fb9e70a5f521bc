// Stand-in for the loading-dialog library's hint text view; setColorFilter tints the text.
package com.zyao89.view.zloading;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public class ZLoadingTextView extends TextView {
    public ZLoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorFilter(int color, PorterDuff.Mode mode) {
        getPaint().setColorFilter(new PorterDuffColorFilter(color, mode));
        invalidate();
    }
}
