package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.obtetec.gettaxi.menu.MenuPS;

/**
 * Shows the clear button only while the comment holds text.
 */
public final class PsCommentTextWatcher implements TextWatcher {
    public final MenuPS activity;

    public PsCommentTextWatcher(MenuPS activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // GONE rather than INVISIBLE, so the button takes no space while empty; whitespace alone
        // counts as text.
        activity.btnClear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
