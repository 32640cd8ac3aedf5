/*
 * Closes the MenuPaySigningAuth screen on any click by calling finish on the activity it was built
 * with.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.menu.MenuPaySigningAuth;

public final class FinishOnClickListener6 implements View.OnClickListener {
    public final MenuPaySigningAuth activity;

    public FinishOnClickListener6(MenuPaySigningAuth menuPaySigningAuth) {
        this.activity = menuPaySigningAuth;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
