package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Moves focus on to the next code field once a digit is entered.
 */
public final class NewMvpnInput6TextWatcher implements TextWatcher {
    public final PayMpayMvpnV2 page;

    public NewMvpnInput6TextWatcher(PayMpayMvpnV2 page) {
        this.page = page;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 1) {
            // The last field keeps only its first digit.
            page.newMvpnInput6.setText(s.subSequence(0, 1));
            page.newMvpnInput6.setSelection(1);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
