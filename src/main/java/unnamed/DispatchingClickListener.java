/*
 * One click listener class that serves two screens, chosen by kind. With kind 0, target is treated
 * as a RentalMoreAccountAddIdCardFragment and TmcUtils.goBack is called. With any other kind,
 * target is treated as a TwddCouponActivity that finishes with a result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.rent.more.RentalMoreAccountAddIdCardFragment;
import com.obtetec.gettaxi.twdd.TwddCouponActivity;
import com.obtetec.util.TmcUtils;

import kotlin.reflect.KProperty;

public final class DispatchingClickListener implements View.OnClickListener {
    public final int kind;

    public final Object target;

    /**
     * The target must match the kind, otherwise the cast in onClick throws ClassCastException.
     */
    public DispatchingClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RentalMoreAccountAddIdCardFragment fragment = (RentalMoreAccountAddIdCardFragment) this.target;
                KProperty<Object>[] delegatedProperties = RentalMoreAccountAddIdCardFragment.$$delegatedProperties;
                TmcUtils.goBack(fragment);
                return;
            default:
                Activity activity = (TwddCouponActivity) this.target;
                int defaultIndex = TwddCouponActivity.DEFAULT_INDEX;
                // -1 equals Activity.RESULT_OK, and an empty Intent is attached before finish so
                // the caller receives it.
                activity.setResult(-1, new Intent());
                activity.finish();
                return;
        }
    }
}
