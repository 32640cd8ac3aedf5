package unnamed;

import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the enclosing scroll container from taking over the gesture while the discount list is
 * being scrolled, so the nested list scrolls on its own.
 */
public final class DiscountListScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        ViewParent parent = recyclerView.getParent();
        if (parent != null) {
            // Dragging or settling blocks the parent from intercepting; going idle gives touch
            // handling back to the parent.
            parent.requestDisallowInterceptTouchEvent(newState != RecyclerView.SCROLL_STATE_IDLE);
        }
    }
}
