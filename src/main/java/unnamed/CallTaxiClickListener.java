package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.obtetec.gettaxi.data.Page;

/**
 * Call-a-taxi button of the pay and point screens: opens the home screen, where the car is called.
 * On the coupon call screen it calls a metered car with the coupon.
 */
public class CallTaxiClickListener implements View.OnClickListener {
    public final BaseActivity2 activity;
    public final Fragment fragment;

    public CallTaxiClickListener(BaseActivity2 activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public CallTaxiClickListener(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The coupon screen is checked first, before any host activity is looked up.
        if (fragment instanceof CouponCallCarFragment) {
            PrepayCallTaxiClickListener.call((CouponCallCarFragment) fragment, false);
            return;
        }
        BaseActivity2 host = activity;
        // A detached fragment, or one hosted by another activity type, leaves host null, and the
        // tap then does nothing.
        if (host == null && fragment.getActivity() instanceof BaseActivity2) {
            host = (BaseActivity2) fragment.getActivity();
        }
        // No navigation starts from an activity that is already finishing.
        if (host == null || host.isFinishing()) {
            return;
        }
        host.goToPage(Page.PAGE_HOME, null, null);
    }
}
