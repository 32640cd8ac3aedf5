/*
 * Switches the pay selection screen to the discount group. It unlocks the tabs, rebuilds them and
 * the pager, moves to the voucher tab and then the initial tab, and sets the visibility of the
 * signing-only text and button.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.pay.select.PaySelectActivity;

public final class DiscountSelectClickListener implements View.OnClickListener {
    public final PaySelectActivity activity;

    public DiscountSelectClickListener(PaySelectActivity paySelectActivity) {
        this.activity = paySelectActivity;
    }

    @Override
    public final void onClick(View view) {
        PaySelectActivity paySelectActivity = activity;
        paySelectActivity.selectedPayGroupKey = "discount";
        paySelectActivity.isLockUnSelectedTab = false;
        paySelectActivity.tabLayout.removeAllTabs();
        // lockedTabCount is added to the saved position before initTabs runs, so the rebuilt tabs
        // start from the shifted index.
        paySelectActivity.selectedTabPosition += paySelectActivity.lockedTabCount;
        paySelectActivity.initTabs();
        paySelectActivity.setupPager(paySelectActivity.payMethods, paySelectActivity.mPayMethods);
        paySelectActivity.selectVoucherTab();
        paySelectActivity.selectInitialTab();
        // isLockUnSelectedTab was set false above, so both this text and the button below end up
        // GONE.
        paySelectActivity.textOnlySigning.setVisibility(paySelectActivity.isLockUnSelectedTab ? View.VISIBLE : View.GONE);
        paySelectActivity.onlySigningButton.setVisibility(!paySelectActivity.isLockUnSelectedTab ? View.GONE : View.VISIBLE);
    }
}
