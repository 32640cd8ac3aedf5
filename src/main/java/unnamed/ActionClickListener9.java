/*
 * Forwards every click on the view it is attached to into the coupon presenter's handleClick,
 * passing no view data.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener9 implements View.OnClickListener {
    public final CouponPresenter target;

    public ActionClickListener9(CouponPresenter presenter) {
        target = presenter;
    }

    @Override
    public final void onClick(View view) {
        target.handleClick();
    }
}
