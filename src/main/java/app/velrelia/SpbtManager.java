/*
 * Keeps one lazily created manager tied to the application context, and offers a static helper
 * that repeats a BLE write. writeWithRetry starts each repeat from the previous write's callback,
 * so the writes run one after another rather than all at once.
 */
package app.velrelia;

import android.content.Context;
import android.util.Log;

import ble.BleManager;
import callback.WriteCallback;
import app.db.Tag;
import app.db.WeightRecord;
import device.BleDevice;
import exception.BleException;
import app.ble.callback.BleFrameCallback;

import java.util.ArrayList;
import java.util.List;

public final class SpbtManager {
    public Context context;
    public static SpbtManager instance = null;
    public ArrayList<Tag> devices = new ArrayList<>();
    public int recordIndex = 0;
    public List<WeightRecord> records;
    public static interface DoneListener
    {
        void onDone();
    }

    public SpbtManager(Context context)
    {
        // The application context outlives any activity passed in, which suits an object kept in a
        // static field.
        this.context = context.getApplicationContext();
    }

    public static SpbtManager getInstance(Context context)
    {
        // Only the first caller's context is used; later calls ignore their argument.
        if (instance == null)
        {
            instance = new SpbtManager(context);
        }

        return instance;
    }

    public BleFrameCallback frameCallback = new BleFrameCallback();

    // Writes the data, then writes it again retryCount more times, whether each write succeeded or failed.
    public static void writeWithRetry(final BleDevice device, final byte[] data, final int retryCount)
    {
        Log.d("SPBTManager", "writeToDeviceWithRetry, retry = " + retryCount);
        BleManager.Holder.INSTANCE.write(device, data, false, new WriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] response) {
                Log.d("SPBTManager", "[" + device.getName() + "] onWriteSuccess: current = " + current + ", " + "total = " + total);

                // For example, retryCount 2 gives three writes in total, at counts 2, 1 and then
                // 0, where it stops; a negative count writes once.
                if (retryCount > 0)
                    writeWithRetry(device, data, retryCount - 1);
            }

            @Override
            public void onWriteFailure(BleException error) {
                if (retryCount > 0)
                    writeWithRetry(device, data, retryCount - 1);
            }
        });
    }
}
