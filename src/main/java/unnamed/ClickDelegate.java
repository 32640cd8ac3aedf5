/*
 * Click listener that asks its BookingNotAllowedFragment to pop its back stack or finish.
 */
package unnamed;

import android.view.View;

public final class ClickDelegate implements View.OnClickListener {
    public final BookingNotAllowedFragment target;

    public ClickDelegate(BookingNotAllowedFragment target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        target.popBackStackOrFinish();
    }
}
