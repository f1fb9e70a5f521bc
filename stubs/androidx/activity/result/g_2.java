// Stand-in for androidx's IntentSenderRequest.
package androidx.activity.result;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcelable;

public abstract class g_2 implements Parcelable {
    public IntentSender b;
    public Intent c;
    public int d;
    public int e;
}
