package unnamed;

import android.view.View;

/**
 * Scrolls the call case form to its bottom, so a field near the end stays visible above the
 * keyboard.
 */
public final class ScrollDownTask implements Runnable {
    public final CallCaseFragment fragment;

    public ScrollDownTask(CallCaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // FOCUS_DOWN scrolls to the end and hands focus to the bottom-most focusable view.
        this.fragment.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
