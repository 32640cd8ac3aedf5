/*
 * Opens a complaint web page for the tapped history row. It finds the History item under the tap
 * and picks a base URL from csName, or failing that from the login info's complaintUrl. It then
 * appends the app type, phone, name, mail, CsId and work order id as query parameters and opens
 * the result in MWebView under the rating_complaint title.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.data.History;
import com.obtetec.gettaxi.menu.MenuHelpTravelDetail;

public final class HistoryItemClickListener2 implements AdapterView.OnItemClickListener {
    public final MenuHelpTravelDetail helpActivity;

    public HistoryItemClickListener2(MenuHelpTravelDetail helpActivity) {
        this.helpActivity = helpActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MenuHelpTravelDetail helpActivity = this.helpActivity;
        ArrayAdapterBase mHistoryAdapter = helpActivity.adapter;
        // The ListView position counts header rows, so they are subtracted before indexing the
        // adapter's items; with one header, tapped position 3 reads item 2.
        int mPosition = position - helpActivity.listView.getHeaderViewsCount();
        History history = (History) mHistoryAdapter.items.get(mPosition);
        String url = "";
        // A non-empty csName wins, and otherwise complaintUrl is used when non-empty. With
        // neither, url stays empty and the tap does nothing.
        if (helpActivity.csName == null || helpActivity.csName.length() <= 0) {
            String value = helpActivity.app.loginInfo.complaintUrl;
            if (value != null && value.length() > 0) {
                url = helpActivity.app.loginInfo.complaintUrl;
            }
        } else {
            url = helpActivity.csName;
        }
        if (url.length() > 0) {
            Uri.Builder path = Uri.parse(url).buildUpon().appendQueryParameter("AppId", helpActivity.app.getString(R.string.appTypeNew)).appendQueryParameter("Phone", helpActivity.app.regionInfo.phone).appendQueryParameter("Name", helpActivity.app.regionInfo.memberName);
            String str = "";
            // Mail, CsId and WorkorderId are always appended, left empty when there is no email,
            // no csId or no History item.
            Uri.Builder appendQueryParameter = path.appendQueryParameter("Mail", helpActivity.app.regionInfo.hasEmail() ? helpActivity.app.regionInfo.email : str);
            Uri.Builder csId = appendQueryParameter.appendQueryParameter("CsId", helpActivity.csId != null && helpActivity.csId.length() > 0 ? helpActivity.csId : str);
            if (history != null) {
                str = history.getWorkId();
            }
            Uri builtUri = csId.appendQueryParameter("WorkorderId", str).build();
            MWebView.openUrl(helpActivity, helpActivity.app.getString(R.string.rating_complaint), builtUri.toString());
        }
    }
}
