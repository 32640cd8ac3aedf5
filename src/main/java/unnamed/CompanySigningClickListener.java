/*
 * Calls MWebView.openUrl on each click with the stored SelectSigningCompany, an empty string and
 * that company's defaultCompany field; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.Signing.SelectSigningCompany;

public final class CompanySigningClickListener implements View.OnClickListener {
    public final SelectSigningCompany company;
    public CompanySigningClickListener(SelectSigningCompany company) {
        this.company = company;
    }

    @Override
    public final void onClick(View view) {
        MWebView.openUrl(this.company, "", this.company.defaultCompany);
    }

}
