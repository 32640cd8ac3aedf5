/*
 * Runs one of two actions chosen by type. For type 0, event type 8 is
 * AccessibilityEvent.TYPE_VIEW_FOCUSED, so the View announces itself as focused; otherwise the
 * DelayedAction's execute runs.
 */
package unnamed;

import android.view.View;

/**
 * Type 0 expects a View target and any other value a DelayedAction.
 */
public final class FocusEventOrDelayedAction implements Runnable {
    public final int type;
    public final Object target;

    public FocusEventOrDelayedAction(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((View) this.target).sendAccessibilityEvent(8);
                break;
            default:
                ((DelayedAction) this.target).execute();
                break;
        }
    }
}
