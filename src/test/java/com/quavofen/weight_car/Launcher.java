/*
 * Runs the Start test through JUnit from a plain main method and prints each failure's stack
 * trace. Start, under Robolectric, gets the app's launch intent from the package manager, builds
 * that activity through its full setup, then prints its title and the text of every shown TextView
 * in the window, depth first from the decor view.
 */
package com.quavofen.weight_car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: does the Android launcher's part under Robolectric and prints what the screen then shows. */
public class Launcher {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exit status 0 only when the test passed, so a caller can tell from the status alone
        // whether the launch and printing got through.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Start {
        @Test
        public void launch() throws Exception {
            Context app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The intent is null when the package declares no launcher activity, and asSubclass
            // throws ClassCastException for a non-Activity class; either way the test fails and
            // main prints the trace.
            Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
            System.out.println("Title: " + activity.getTitle());
            print(activity.getWindow().getDecorView());
        }

        static void print(View view) {
            // A hidden view is skipped together with its whole subtree, so text inside gone or
            // invisible containers is never printed.
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                // Newlines become spaces so each text prints on one line.
                System.out.println(((TextView) view).getText().toString().replace('\n', ' '));
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
