package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A {@link ViewTreeObserver.OnPreDrawListener} that, on the first pre-draw of the given view,
 * unregisters itself and posts both actions to the main thread.
 */
public final class OnFirstDrawListener implements ViewTreeObserver.OnPreDrawListener {
    /**
     * Built on the main looper, so both actions run on the UI thread whichever thread created the
     * listener.
     */
    @SuppressLint(value = "ThreadPoolCreation")
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AtomicReference<View> pendingView;
    public final FirstDrawRunnable onDrawAction;
    public final FrontOfQueueRunnable postDrawAction;

    /**
     * Creates a listener that posts the given actions on the main thread once the view is first drawn.
     *
     * @param view The view whose view tree observer this listener is registered on.
     */
    public OnFirstDrawListener(View view, FirstDrawRunnable onDrawAction, FrontOfQueueRunnable postDrawAction) {
        this.pendingView = new AtomicReference<View>(view);
        this.onDrawAction = onDrawAction;
        this.postDrawAction = postDrawAction;
    }

    @Override
    // getAndSet is atomic, so only the first call gets a non-null view
    public boolean onPreDraw() {
        // Clearing the reference also releases the view, so the listener does not keep it alive
        // after the first draw.
        View view = this.pendingView.getAndSet(null);
        if (view == null) {
            // We have been here before, don't do anything and continue with drawing
            return true;
        }

        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // Removing itself stops later frames from reaching this method at all; the null check
        // covers any call already in progress.
        viewTreeObserver.removeOnPreDrawListener(this);
        mainHandler.post(onDrawAction);
        // Posted at the front, so it runs before onDrawAction
        mainHandler.postAtFrontOfQueue(postDrawAction);
        // Returning true lets this frame draw without delay.
        return true;
    }

}
