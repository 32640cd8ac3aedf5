/*
 * Lets a CoordinatorLayout child be dragged and flung vertically by changing its stored offset.
 * The intercept handler k starts a drag on ACTION_DOWN when canDragView allows it and the layout's
 * s check passes. The touch handler v moves the offset on ACTION_MOVE, and on ACTION_UP it
 * measures velocity and starts an OverScroller fling that FlingRunnable steps on each animation
 * frame. Both handlers share activePointerId, lastTouchY, isDragging and velocityTracker, while
 * subclasses set draggability, drag bounds and what happens when a fling ends.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class HeaderBehavior<V extends View> extends OffsetBehavior<V> {

    /**
     * Steps a running fling: each run applies the scroller's current Y as the offset and reposts
     * itself for the next frame. It calls onFlingFinished once the scroller stops, and does
     * nothing if the view or scroller is null.
     */
    public final class FlingRunnable implements Runnable {
        public final V view;
        public final CoordinatorLayout layout;

        public FlingRunnable(CoordinatorLayout parent, V view) {
            this.layout = parent;
            this.view = view;
        }

        @Override
        public final void run() {
            View view = this.view;
            if (view != null) {
                HeaderBehavior headerBehavior = HeaderBehavior.this;
                OverScroller overScroller = headerBehavior.scroller;
                if (overScroller != null) {
                    // computeScrollOffset returns false once the fling is over, which is what ends
                    // the repost loop.
                    if (overScroller.computeScrollOffset()) {
                        HeaderBehavior.this.applyScroll(this.layout, view, headerBehavior.scroller.getCurrY());
                        view.postOnAnimation(this);
                        return;
                    }
                    headerBehavior.onFlingFinished(this.layout, view);
                }
            }
        }
    }

    /**
     * -1 means no pointer is tracked. It is set on ACTION_DOWN and switched on ACTION_POINTER_UP.
     */
    public int activePointerId = -1;
    /**
     * Kept so that a new fling can remove the previous one's pending callback.
     */
    public FlingRunnable flingRunnable;
    public boolean isDragging;
    public int lastTouchY;
    public OverScroller scroller;
    /**
     * Stays -1 until the first intercept, which reads it from ViewConfiguration.
     */
    public int touchSlop = -1;
    /**
     * Obtained when a drag starts and recycled on ACTION_UP or ACTION_CANCEL.
     */
    public VelocityTracker velocityTracker;

    public HeaderBehavior() {
    }

    /**
     * The default lower bound lets the view move up by its full height, for example -300 for a 300
     * px view.
     */
    public int getMinDragOffset(@NonNull V v) {
        return -v.getHeight();
    }

    /**
     * Used as the fling range, so a fling runs between -maxDragOffset and 0.
     */
    public int getMaxDragOffset(@NonNull V v) {
        return v.getHeight();
    }

    /** Moves the view to the clamped offset and returns how far it actually moved. */
    public int applyDragOffset(CoordinatorLayout coordinatorLayout, V v, int newOffset, int minOffset, int maxOffset) {
        int current = getOffset();
        int consumed = 0;
        // Nothing moves when minOffset is 0 or the current offset already lies outside the range.
        // With current 0, range [-300, 0] and new -50, the view moves to -50 and 50 is returned.
        if (minOffset != 0 && current >= minOffset && current <= maxOffset) {
            int clamped = MathUtils.clamp(newOffset, minOffset, maxOffset);
            if (current != clamped) {
                OffsetHelper offsetHelper = this.offsetHelper;
                if (offsetHelper != null) {
                    offsetHelper.setOffset(clamped);
                } else {
                    // Without a helper yet, the value is kept in pendingOffset instead.
                    this.pendingOffset = clamped;
                }
                // The result is positive when the offset decreases (the view moves up) and
                // negative when it increases.
                consumed = current - clamped;
            }
        }
        return consumed;
    }

    public HeaderBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void applyScroll(CoordinatorLayout coordinatorLayout, View view, int offset) {
        // Fling steps pass the full int range, so the drag bounds do not apply. The fling itself
        // is already limited to [-maxDragOffset, 0].
        applyDragOffset(coordinatorLayout, (V) view, offset, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    @Override
    public final boolean k(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V v, @NonNull MotionEvent motionEvent) {
        int findPointerIndex;
        // Read lazily because the layout's context is only available here.
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
        }
        boolean z = false;
        // ACTION_MOVE (2) during a drag is intercepted once the finger has moved more than touch
        // slop from lastTouchY.
        if (motionEvent.getActionMasked() == 2 && this.isDragging) {
            int i2 = this.activePointerId;
            if (i2 == -1 || (findPointerIndex = motionEvent.findPointerIndex(i2)) == -1) {
                return false;
            }
            int y = (int) motionEvent.getY(findPointerIndex);
            if (Math.abs(y - this.lastTouchY) > this.touchSlop) {
                this.lastTouchY = y;
                return true;
            }
        }
        // On ACTION_DOWN (0), the pointer is reset and this decides whether a new drag starts.
        if (motionEvent.getActionMasked() == 0) {
            this.activePointerId = -1;
            int x = (int) motionEvent.getX();
            int y2 = (int) motionEvent.getY();
            // Both checks must pass, and canDragView is false unless a subclass overrides it.
            if (canDragView(v) && coordinatorLayout.s(v, x, y2)) {
                z = true;
            }
            this.isDragging = z;
            if (z) {
                this.lastTouchY = y2;
                this.activePointerId = motionEvent.getPointerId(0);
                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                }
                OverScroller overScroller = this.scroller;
                // A down during a fling stops the fling and is intercepted, so the view halts
                // where it is.
                if (overScroller != null && !overScroller.isFinished()) {
                    this.scroller.abortAnimation();
                    return true;
                }
            }
        }
        VelocityTracker velocityTracker2 = this.velocityTracker;
        if (velocityTracker2 != null) {
            // Every event reaching this point feeds the tracker, so ACTION_UP can compute a
            // velocity.
            velocityTracker2.addMovement(motionEvent);
        }
        return false;
    }

    /**
     * No drag can begin unless a subclass overrides this to return true.
     */
    public boolean canDragView(V v) {
        return false;
    }

    /**
     * Called when a fling ends or has nothing to animate; empty by default.
     */
    public void onFlingFinished(CoordinatorLayout coordinatorLayout, V v) {
    }

    @Override
    public final boolean v(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V v, @NonNull MotionEvent motionEvent) {
        boolean z = false;
        int i2 = 1;
        switch (motionEvent.getActionMasked()) {
            // ACTION_UP: measures vertical velocity in pixels per second and flings the offset,
            // after removing any fling still pending.
            case 1:
                VelocityTracker velocityTracker2 = this.velocityTracker;
                if (velocityTracker2 != null) {
                    velocityTracker2.addMovement(motionEvent);
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float yVelocity = this.velocityTracker.getYVelocity(this.activePointerId);
                    int maxDragOffset = getMaxDragOffset(v);
                    FlingRunnable flingRunnable2 = this.flingRunnable;
                    if (flingRunnable2 != null) {
                        v.removeCallbacks(flingRunnable2);
                        this.flingRunnable = null;
                    }
                    if (this.scroller == null) {
                        this.scroller = new OverScroller(v.getContext());
                    }
                    // A 300 px view at offset -100 flings from -100 within [-300, 0].
                    this.scroller.fling(0, getOffset(), 0, Math.round(yVelocity), 0, 0, -maxDragOffset, 0);
                    if (this.scroller.computeScrollOffset()) {
                        FlingRunnable flingRunnable3 = new FlingRunnable(coordinatorLayout, v);
                        this.flingRunnable = flingRunnable3;
                        v.postOnAnimation(flingRunnable3);
                    } else {
                        // If the scroller reports it is already finished, the finish hook runs at
                        // once and no runnable is posted.
                        onFlingFinished(coordinatorLayout, v);
                    }
                    z = true;
                }
                this.isDragging = false;
                this.activePointerId = -1;
                VelocityTracker velocityTracker3 = this.velocityTracker;
                if (velocityTracker3 != null) {
                    velocityTracker3.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            // ACTION_MOVE: the finger delta is subtracted from the drag offset and clamped to
            // [getMinDragOffset, 0]. A finger going from 500 to 460 gives a delta of 40, so offset
            // 0 becomes -40.
            case 2:
                int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                if (findPointerIndex != -1) {
                    int y = (int) motionEvent.getY(findPointerIndex);
                    int i3 = this.lastTouchY - y;
                    this.lastTouchY = y;
                    applyDragOffset(coordinatorLayout, v, getDragOffset() - i3, getMinDragOffset(v), 0);
                    break;
                } else {
                    // A pointer that can no longer be found ends handling without feeding the
                    // tracker.
                    return false;
                }
            // ACTION_CANCEL ends the drag and drops the tracker without flinging.
            case 3:
                this.isDragging = false;
                this.activePointerId = -1;
                VelocityTracker velocityTracker4 = this.velocityTracker;
                if (velocityTracker4 != null) {
                    velocityTracker4.recycle();
                    this.velocityTracker = null;
                }
                break;
            // ACTION_POINTER_UP: tracking moves to pointer 1 if pointer 0 lifted, otherwise to
            // pointer 0. lastTouchY is reset so the next move does not jump.
            case 6:
                if (motionEvent.getActionIndex() != 0) {
                    i2 = 0;
                }
                this.activePointerId = motionEvent.getPointerId(i2);
                this.lastTouchY = (int) (motionEvent.getY(i2) + 0.5f);
                break;
        }
        // After ACTION_UP or ACTION_CANCEL the tracker is already null, so this only records moves
        // and pointer changes.
        VelocityTracker velocityTracker5 = this.velocityTracker;
        if (velocityTracker5 != null) {
            velocityTracker5.addMovement(motionEvent);
        }
        if (this.isDragging || z) {
            return true;
        }
        return false;
    }
}
