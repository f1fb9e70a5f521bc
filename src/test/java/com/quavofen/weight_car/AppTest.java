/*
 * Base class of the Robolectric tests. Before each test it clears the static singletons of
 * SpbtManager, RealmManager and BleManager so that no state carries over from an earlier test. Its
 * helpers launch MainActivity through its full lifecycle, switch screens through the drawer and
 * drain the main looper.
 */
package com.quavofen.weight_car;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.db.RealmManager;
import app.velrelia.SpbtManager;
import ble.BleManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as the launcher does, with the process-wide singletons of an earlier test cleared. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MainActivity activity;

    @Before
    public void clearSingletons() {
        SpbtManager.instance = null;
        RealmManager.instance = null;
        BleManager.Holder.INSTANCE.context = null;
        BleManager.Holder.INSTANCE.gattManager = null;
        BleManager.Holder.INSTANCE.scanCallback = null;
    }

    protected MainActivity launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    /** Picks the drawer item and returns the screen it shows. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T open(int navId) {
        activity.findViewById(navId).performClick();
        idle();
        // idle lets the drawer click's fragment change finish; the shown screen is then the first
        // fragment held by the activity's fragmentManager.
        return (T) activity.fragmentManager.fragments.get(0);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
