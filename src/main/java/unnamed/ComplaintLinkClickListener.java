/*
 * Opens the complaint page in the in-app web view, with the member's details added as query
 * parameters.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.menu.MenuHelpTravelDetail;

public final class ComplaintLinkClickListener implements View.OnClickListener {
    public final MenuHelpTravelDetail detailMenu;

    public ComplaintLinkClickListener(MenuHelpTravelDetail detailMenu) {
        this.detailMenu = detailMenu;
    }

    @Override
    public final void onClick(View view) {
        // Picks the link in order: a non-empty csName first, else the login info's complaintUrl,
        // else nothing is opened.
        String complaintLink = "";
        if (detailMenu.csName != null && detailMenu.csName.length() > 0) {
            complaintLink = detailMenu.csName;
        } else if (detailMenu.app.loginInfo.complaintUrl != null && detailMenu.app.loginInfo.complaintUrl.length() > 0) {
            complaintLink = detailMenu.app.loginInfo.complaintUrl;
        }
        if (complaintLink.length() > 0) {
            Uri.Builder uAddRt = Uri.parse(complaintLink).buildUpon()
                    .appendQueryParameter("AppId", detailMenu.app.getString(R.string.appTypeNew))
                    .appendQueryParameter("Phone", detailMenu.app.regionInfo.phone)
                    .appendQueryParameter("Name", detailMenu.app.regionInfo.memberName);
            // The email is sent only once it is confirmed; otherwise Mail is present but empty.
            uAddRt.appendQueryParameter("Mail", (detailMenu.app.regionInfo.emailConfirmed ? detailMenu.app.regionInfo.email : ""));
            // CsId is empty when no id is set, and WorkorderId is always empty, so every parameter
            // appears in the URL even without a value.
            uAddRt.appendQueryParameter("CsId", ((detailMenu.csId != null && detailMenu.csId.length() > 0 ? detailMenu.csId : "") + ""));
            uAddRt.appendQueryParameter("WorkorderId", "");
            Uri uRtNew = uAddRt.build();
            // The page title comes from the rating_complaint string, and the detail menu is the
            // one that opens the page.
            MWebView.openUrl(detailMenu, detailMenu.app.getString(R.string.rating_complaint), uRtNew.toString());
        }
    }
}
