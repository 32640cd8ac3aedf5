package unnamed;

import android.view.View;

import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.menu.MenuShareCoupon;

/**
 * Opens the page that explains the super member (VVIP) reward for referring friends.
 */
public final class VipClickListener implements View.OnClickListener {
    public final MenuShareCoupon activity;

    public VipClickListener(MenuShareCoupon activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The address is read at click time, so a value loaded after the screen opened is used.
        String url = activity.app.sessionState.refer5Url;
        // openUrl does nothing for an empty address.
        MWebView.openUrl(activity, null, "", url, true);
    }
}
