package unnamed;

import android.view.View;

import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.menu.MenuOnSale;

/**
 * Opens the brand ambassador page from the promotions screen, on the page named by its "webid"
 * extra when there is one.
 */
public final class OnSaleMgmClickListener implements View.OnClickListener {
    public final MenuOnSale activity;

    public OnSaleMgmClickListener(MenuOnSale activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The URL is built from the app and the screen's webId, and no title is passed.
        MWebView.openUrl(activity, null, "", MgmDiplomatClickListener.ambassadorUrl(activity.app, activity.webId), true);
    }
}
