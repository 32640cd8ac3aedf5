package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.obtetec.gettaxi.pay.PayNewCreditCard;

/**
 * Keeps the expiry in "MM/YY" form, adding the slash after the month, and refreshes the complete
 * button.
 */
public final class ExpiryDateWatcher implements TextWatcher {
    public final PayNewCreditCard activity;
    private boolean formatting;

    public ExpiryDateWatcher(PayNewCreditCard activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String digits = s.toString().replaceAll("[^0-9]", "");
        if (digits.length() > 4) {
            digits = digits.substring(0, 4);
        }
        String formatted = digits.length() > 2 ? digits.substring(0, 2) + "/" + digits.substring(2) : digits;
        // A deleted slash is not put back at once, so backspace can remove the month's last digit.
        if (!formatted.equals(s.toString()) && !(s.length() == 2 && digits.length() == 2)) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
        }
        activity.updateSubmitState();
    }
}
