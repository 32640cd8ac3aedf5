package unnamed;

import android.view.View;

/**
 * The memo field of the signing form: where the company gives memo options, a tap opens their list
 * as the memo mode button does; otherwise the field is typed into as usual.
 */
public final class SigningCommentClickListener implements View.OnClickListener {
    public final SigningEditFragment fragment;

    public SigningCommentClickListener(SigningEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // With null or empty memo values, the tap does nothing here and the field keeps normal
        // typing.
        if (fragment.memoValues != null && !fragment.memoValues.isEmpty()) {
            new MemoModeClickListener(fragment).onClick(view);
        }
    }
}
