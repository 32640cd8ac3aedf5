/*
 * Watches a view's layout and, only when its width or height actually changes, posts a call to the
 * carousel layout manager's i1, so the call runs after the current layout callback instead of
 * inside it.
 */
package unnamed;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselRelayoutListener implements View.OnLayoutChangeListener {

    public final CarouselLayoutManager layoutManager;

    public CarouselRelayoutListener(CarouselLayoutManager carouselLayoutManager) {
        this.layoutManager = carouselLayoutManager;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Nothing to do when neither width nor height changed
        if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
            return;
        }
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        // Example: a view moved from 0..100 to 50..150 keeps its width and triggers nothing.
        view.post(() -> carouselLayoutManager.i1());
    }
}
