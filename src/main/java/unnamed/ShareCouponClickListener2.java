/*
 * On click, opens the share-coupon info URL from the app's string resources in a browser view,
 * doing nothing when that string is empty.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.menu.MenuInviteQry;

public final class ShareCouponClickListener2 implements View.OnClickListener {
    public final MenuInviteQry menu;
    public ShareCouponClickListener2(MenuInviteQry menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        // An empty string means no info page is configured, so the click is ignored.
        if (menu.app.getString(R.string.share_coupon_info_url) != null && menu.app.getString(R.string.share_coupon_info_url).length() > 0) {
            Intent chrome = new Intent("android.intent.action.VIEW");
            chrome.setData(Uri.parse(menu.app.getString(R.string.share_coupon_info_url)));
            // Required when the start may come from outside an activity task.
            chrome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Restricts the VIEW intent to the Chrome package instead of letting the system pick a
            // browser.
            chrome.setPackage("com.android.chrome");
            menu.startActivity(chrome);
        }
    }
}
