// Stand-in for the loading-dialog library's builder; DevicesFragment.showLoading builds the dialog from these fields.
package loading;

import android.app.Dialog;
import android.content.Context;

import java.lang.ref.WeakReference;

public class LoadingDialogBuilder {
    public Dialog dialog;
    public WeakReference<Context> contextRef;
    public int themeResId = android.R.style.Theme_Material_Dialog_NoActionBar;
    public LoadingStyle loadingStyle;
    public boolean canceledOnTouchOutside = true;
    public int loadingColor = -1;
    public String hintText;
    public float hintTextSize = -1f;
    /** -1: not set. */
    public int hintTextColor = -1;
    public double durationFactor = 1.0d;
    /** -1: not set. */
    public int dialogBackgroundColor = -1;

    public LoadingDialogBuilder(Context context) {
        contextRef = new WeakReference<>(context);
    }
}
