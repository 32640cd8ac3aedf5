/*
 * Click handler that passes the owning discount-record fragment's address to its activity's
 * navigateToAddress, with that same activity as the first argument.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener7 implements View.OnClickListener {
    public final DiscountRecordFragment owner;

    public ActionClickListener7(DiscountRecordFragment discountRecordFragment) {
        this.owner = discountRecordFragment;
    }

    @Override
    public final void onClick(View view) {
        DiscountRecordFragment owner = this.owner;
        BaseActivity2 baseActivity2 = owner.activity;
        baseActivity2.navigateToAddress(baseActivity2, owner.address, true, 7, null);
    }
}
