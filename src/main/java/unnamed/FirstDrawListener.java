/*
 * Records the first draw of a view for startup tracking. On a draw, the listener posts work to the
 * main handler. That work marks the StartupTracker as first-drawn, sets the owner's drawn flag,
 * removes this listener from the view and clears the owner's list of activities.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class FirstDrawListener implements ViewTreeObserver.OnDrawListener {
    public final ActivityDrawListenerRegistrar owner;
    public final View view;

    public FirstDrawListener(ActivityDrawListenerRegistrar owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override // android.view.ViewTreeObserver.OnDrawListener
    public final void onDraw() {
        // Kept in a local because inside the anonymous Runnable, this refers to the Runnable, not
        // the listener to remove.
        ViewTreeObserver.OnDrawListener self = this;
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                StartupTracker instance = StartupTracker.getInstance();
                instance.getClass();
                // The tracker state and the view tree are only touched on the main thread.
                Constants.assertMainThread();
                instance.firstDrawn.set(true);
                owner.drawn = true;
                View view = FirstDrawListener.this.view;
                ViewTreeObserver observer = view.getViewTreeObserver();
                // Android does not allow an OnDrawListener to be removed while onDraw is being
                // dispatched. Posting the work defers the removal until after the draw.
                observer.removeOnDrawListener(self);
                owner.activities.clear();
            }
        };
        Constants.mainHandler().post(runnable);
    }
}
