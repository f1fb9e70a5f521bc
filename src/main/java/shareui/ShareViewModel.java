/*
 * Holds the fixed About text as LiveData so the screen can observe it. The value is set once, at
 * construction.
 */
package shareui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

/**
 * The About screen's text.
 */
public class ShareViewModel extends ViewModel {
    public final LiveData<String> text = new LiveData<>("Weighs a car on four BLE scale pads, one under each wheel: "
            + "connect the pads under Devices, read the corner weights on Home, save them to History, "
            + "and calibrate the pads under Calibrate.");
}
