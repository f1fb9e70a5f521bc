/*
 * Copies every emitted string into its TextView, so the view always shows the latest value of the
 * observed LiveData.
 */
package shareui;

import android.widget.TextView;

import androidx.lifecycle.Observer;

/**
 * Shows each text it observes in its view.
 */
public class TextObserver implements Observer<String> {
    public final TextView textView;

    public TextObserver(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onChanged(String text) {
        textView.setText(text);
    }
}
