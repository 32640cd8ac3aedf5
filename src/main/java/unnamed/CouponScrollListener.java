package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hides the keyboard once the coupon list starts being dragged, so it does not cover the rows.
 */
public final class CouponScrollListener extends RecyclerView.OnScrollListener {
    public final CouponListFragment fragment;

    public CouponScrollListener(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && fragment.activity != null) {
            fragment.activity.hideKeyboard();
        }
    }
}
