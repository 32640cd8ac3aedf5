/*
 * Runnable that sets the stored LinearLayout to be clickable each time it runs.
 */
package unnamed;

import android.widget.LinearLayout;

public final class ClickableRunnable implements Runnable {
    public final LinearLayout layout;

    public ClickableRunnable(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        this.layout.setClickable(true);
    }
}
