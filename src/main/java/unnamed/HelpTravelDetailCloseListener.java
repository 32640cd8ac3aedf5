/*
 * Click handler that finishes the MenuHelpTravelDetail activity it holds, closing that screen.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.menu.MenuHelpTravelDetail;

public final class HelpTravelDetailCloseListener implements View.OnClickListener {
    public final MenuHelpTravelDetail activity;

    public HelpTravelDetailCloseListener(MenuHelpTravelDetail menuHelpTravelDetail) {
        this.activity = menuHelpTravelDetail;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
