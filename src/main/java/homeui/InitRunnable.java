/*
 * Runnable that performs the home screen's first updateUI when run; whoever posts it decides when
 * that happens.
 */
package homeui;

import com.quavofen.weight_car.ui.home.HomeFragment;

/**
 * The home screen's first updateUI, posted once its views exist.
 */
public final class InitRunnable implements Runnable {
    public final HomeFragment fragment;

    public InitRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updateUI();
    }
}
