package unnamed;

import android.net.Uri;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.menu.MenuShareCoupon;

/**
 * Opens the brand ambassador page for this phone from the share screen.
 */
public final class MgmDiplomatClickListener implements View.OnClickListener {
    public final MenuShareCoupon activity;

    public MgmDiplomatClickListener(MenuShareCoupon activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A null webId leaves the webid parameter out.
        MWebView.openUrl(activity, null, "", ambassadorUrl(activity.app, null), true);
    }

    /**
     * The ambassador page of the brand ambassador service, for this app and phone; webId, when
     * given, selects the page to open.
     */
    public static String ambassadorUrl(com.obtetec.gettaxi.TaxiApp app, String webId) {
        Uri.Builder builder = Uri.parse("https://ads-mgm.rideco.example/mgm").buildUpon();
        // appendQueryParameter encodes each value, so a "+" in the phone number is sent as %2B.
        builder.appendQueryParameter("AppId", app.getString(R.string.appTypeNew));
        builder.appendQueryParameter("Phone", app.regionInfo.phone);
        // An empty webId is treated as null: ambassadorUrl(app, "") has only AppId and Phone.
        if (webId != null && webId.length() > 0) {
            builder.appendQueryParameter("webid", webId);
        }
        return builder.toString();
    }
}
