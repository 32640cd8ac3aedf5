package unnamed;

import android.view.View;

import com.obtetec.gettaxi.menu.MenuPS;

/**
 * Empties the comment.
 */
public final class PsClearClickListener implements View.OnClickListener {
    public final MenuPS activity;

    public PsClearClickListener(MenuPS activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Clearing fires PsCommentTextWatcher, when attached, which then hides this button.
        activity.editComment.setText("");
    }
}
