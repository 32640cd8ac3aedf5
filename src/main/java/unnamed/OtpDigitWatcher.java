/*
 * Text watcher that moves code entry forward. One character moves focus to newMvpnInput6, while a
 * longer text is split between newMvpnInput5 and newMvpnInput6.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

public final class OtpDigitWatcher implements TextWatcher {
    public final PayMpayMvpnV2 mActivity;

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    public OtpDigitWatcher(PayMpayMvpnV2 activity) {
        this.mActivity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 1) {
            this.mActivity.newMvpnInput6.requestFocus();
        } else if (s.length() > 1) {
            this.mActivity.newMvpnInput5.setText(s.subSequence(0, 1));
            this.mActivity.newMvpnInput6.setText(s.subSequence(1, s.length()));
        }
    }
}
