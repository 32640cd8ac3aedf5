package unnamed;

import android.widget.TextView;

/**
 * Posted once the dialog message is laid out: starts the scrolling message at its first line.
 */
public final class MessageScrollRunnable implements Runnable {
    public final TextView textView;

    public MessageScrollRunnable(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void run() {
        // Clears any scroll offset left from earlier text, so the first line shows.
        this.textView.scrollTo(0, 0);
    }
}
