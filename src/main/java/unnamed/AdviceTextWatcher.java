package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.obtetec.gettaxi.callcar.Rating;

/** Keeps the rating screen's extra text in step with the advice field. */
public final class AdviceTextWatcher implements TextWatcher {
    public final Rating rating;

    public AdviceTextWatcher(Rating rating) {
        this.rating = rating;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after every edit, so extraText holds the field's full current text, or empty
        // text once the field is cleared.
        rating.extraText = s.toString();
    }
}
