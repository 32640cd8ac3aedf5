package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.menu.MenuPS;

/**
 * Hands the edited comment back to the screen that opened the editor (extra "comment", as it came
 * in) and closes it.
 */
public final class PsCompleteClickListener implements View.OnClickListener {
    public final MenuPS activity;

    public PsCompleteClickListener(MenuPS activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The text goes back untrimmed, even when empty, and RESULT_OK is set either way.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("comment", activity.editComment.getText().toString()));
        activity.finish();
    }
}
