/*
 * Abstract fragment base that tracks visibility hints: whenever the hint is true it sets
 * userVisible and calls onUserVisible, and otherwise it clears the flag. Both click handlers do
 * nothing, and only the View handler can be overridden because the dialog handler is final.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

public abstract class LazyVisibilityFragment extends BaseTaxiFragment implements View.OnClickListener, DialogInterface.OnClickListener {
    public boolean userVisible;

    public abstract void onUserVisible();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public final void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // The hint is read back after super stores it instead of using the argument directly.
        if (getUserVisibleHint()) {
            this.userVisible = true;
            onUserVisible();
        } else {
            this.userVisible = false;
        }
    }
}
