/*
 * Watches a text field and swaps the background of the fragment's btnOrigin: one drawable while
 * there is text and a stroked one when the text is empty. Only onTextChanged acts; the before and
 * after callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.energyworldlmited.save.R;

public final class SearchBackgroundWatcher implements TextWatcher {

    public final SigningEditFragment fragment;

    public SearchBackgroundWatcher(SigningEditFragment signingEditFragment) {
        this.fragment = signingEditFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        SigningEditFragment signingEditFragment = this.fragment;
        // Checked on every change, so clearing the text switches straight back to the stroked
        // background.
        if (charSequence.length() > 0) {
            signingEditFragment.btnOrigin.setBackground(signingEditFragment.getResources().getDrawable(R.drawable.edit_text_dialog));
        } else {
            signingEditFragment.btnOrigin.setBackground(signingEditFragment.getResources().getDrawable(R.drawable.edit_text_dialog_stroke));
        }
    }
}
