package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hides the keyboard once the coupon list starts being dragged, so it does not cover the rows;
 * the list is the coupon list tab's or the coupon picker's.
 */
public final class CouponScrollListener extends RecyclerView.OnScrollListener {
    public final CouponListFragment fragment;
    /**
     * Exactly one of fragment and screen is set, chosen by the constructor used.
     */
    public final BaseActivity2 screen;

    public CouponScrollListener(CouponListFragment fragment) {
        this.fragment = fragment;
        this.screen = null;
    }

    public CouponScrollListener(BaseActivity2 screen) {
        this.fragment = null;
        this.screen = screen;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The fragment's activity is read at each event; when it is null, nothing happens.
        BaseActivity2 activity = fragment != null ? fragment.activity : screen;
        // Only the start of a drag hides the keyboard; flings and settling do not.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && activity != null) {
            activity.hideKeyboard();
        }
    }
}
