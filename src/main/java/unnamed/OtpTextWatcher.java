/*
 * Text watcher for the one-time code boxes that moves input on to the fifth box: one character
 * moves focus there, and longer text is split between the fourth and fifth boxes.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

public final class OtpTextWatcher implements TextWatcher {
    public final PayMpayMvpnV2 activity;

    public OtpTextWatcher(PayMpayMvpnV2 payMpayMvpnV2) {
        this.activity = payMpayMvpnV2;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence.length() == 1) {
            this.activity.newMvpnInput5.requestFocus();
        } else if (charSequence.length() > 1) {
            this.activity.newMvpnInput4.setText(charSequence.subSequence(0, 1));
            this.activity.newMvpnInput5.setText(charSequence.subSequence(1, charSequence.length()));
        }
    }
}
