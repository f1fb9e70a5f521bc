// Stand-in for androidx's IntentSenderRequest.
package androidx.activity.result;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcelable;

/**
 * No Builder or getters, unlike androidx.
 */
public abstract class IntentSenderRequest implements Parcelable {
    public IntentSender mIntentSender;
    public Intent mFillInIntent;
    public int mFlagsMask;
    public int mFlagsValues;
}
