package unnamed;

import android.text.Editable;

import com.obtetec.gettaxi.pay.PayNewCreditCard;

/**
 * Keeps the expiry in "MM/YY" form, adding the slash after the month, and refreshes the complete
 * button.
 */
public final class ExpiryDateWatcher extends CardFieldWatcher {
    public ExpiryDateWatcher(PayNewCreditCard activity) {
        super(activity);
    }

    @Override
    protected String format(Editable s) {
        String digits = s.toString().replaceAll("[^0-9]", "");
        // Digits after the fourth are dropped, so typing "12256" keeps "12/25".
        if (digits.length() > 4) {
            digits = digits.substring(0, 4);
        }
        // A deleted slash is not put back at once, so backspace can remove the month's last digit.
        if (s.length() == 2 && digits.length() == 2) {
            return null;
        }
        // For example, "1225" becomes "12/25" and "122" becomes "12/2"; two digits or fewer stay
        // without a slash.
        return digits.length() > 2 ? digits.substring(0, 2) + "/" + digits.substring(2) : digits;
    }
}
