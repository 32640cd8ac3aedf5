package unnamed;

import android.view.View;

/**
 * The close button of a coupon screen: it closes the screen with no coupon picked.
 */
public final class CouponCloseClickListener implements View.OnClickListener {
    public final BaseActivity2 activity;
    public final int mode;

    public CouponCloseClickListener(BaseActivity2 activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // No result is set here, so no coupon goes back to the caller.
        activity.finish();
    }
}
