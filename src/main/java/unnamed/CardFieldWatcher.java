package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.obtetec.gettaxi.pay.PayNewCreditCard;

/**
 * A field of the new card form: reformats the text where {@link #format} says so, then refreshes
 * the complete button.
 */
public class CardFieldWatcher implements TextWatcher {
    public final PayNewCreditCard activity;
    private boolean formatting;

    public CardFieldWatcher(PayNewCreditCard activity) {
        this.activity = activity;
    }

    /** The text that the field should show, or null to leave it as typed. */
    protected String format(Editable s) {
        return null;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // replace() below fires afterTextChanged again; this flag makes that nested call return at
        // once instead of formatting in a loop.
        if (formatting) {
            return;
        }
        String text = format(s);
        // Only a differing text is written back, so an already formatted field is left untouched.
        if (text != null && !text.equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), text);
            formatting = false;
        }
        // Runs once per user edit, since the nested call from replace() returned early.
        activity.updateSubmitState();
    }
}
