/*
 * Reacts to an integer result by dismissing the progress dialog and, unless a fragment tagged
 * "changePayMethodFragment" is already present, opening a PayMethodFragment. Its arguments carry
 * the OnCar screen's work, an amount, the pre-fare, any tip and the work id.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obtetec.gettaxi.callcar.OnCar;

public final class ChangePayMethodHandler implements ResultCallback5 {
    public final OnCar onCar;

    public ChangePayMethodHandler(OnCar onCar) {
        this.onCar = onCar;
    }

    @Override
    public final void onResult(Object obj) {
        Integer num = (Integer) obj;
        DialogHelper.dismissProgressDialog();
        OnCar onCar = this.onCar;
        // The tag lookup keeps repeated results from stacking a second pay-method fragment; the
        // same tag is passed to showFragment below, so the check sees it next time.
        if (onCar.getSupportFragmentManager().findFragmentByTag("changePayMethodFragment") == null) {
            Fragment payMethodFragment = new PayMethodFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("work", onCar.work);
            // A positive result is the amount: 120 gives amt "120" and no "old". Zero or less
            // falls back to the pre-fare's fare and old fare, and with no pre-fare no amount is
            // set.
            if (num.intValue() > 0) {
                bundle.putString("amt", String.valueOf(num));
            } else if (onCar.order.getPreFare() != null) {
                bundle.putString("amt", String.valueOf(onCar.order.getPreFare().getFare()));
                bundle.putString("old", String.valueOf(onCar.order.getPreFare().getOldFare()));
            }
            if (onCar.order.getPreFare() != null) {
                bundle.putSerializable("prefare", onCar.order.getPreFare());
            }
            // The tip is added only when a pay state exists and its tip is above zero.
            if (!(onCar.work.getPayState() == null || onCar.work.getPayState().getTip() <= 0)) {
                bundle.putString("tip", String.valueOf(onCar.work.getPayState().getTip()));
            }
            bundle.putString("dphwid", onCar.work.getWorkId());
            payMethodFragment.setArguments(bundle);
            onCar.showFragment(payMethodFragment, "changePayMethodFragment", true);
        }
    }
}
