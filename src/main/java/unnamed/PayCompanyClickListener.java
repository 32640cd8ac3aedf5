/*
 * On click, asks the host fragment to load quota tasks for the signing's company id and its
 * selected quota text. It does nothing until a signing with a company id is set.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.bean.PaySigningBean;

public final class PayCompanyClickListener implements View.OnClickListener {

    public final SigningEditFragment host;

    public PayCompanyClickListener(SigningEditFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        SigningEditFragment fragment = host;
        PaySigningBean signing = fragment.signing;
        if (signing != null && signing.getCompanyId() != null) {
            fragment.loadQuotaTasks(fragment.signing.getCompanyId(), fragment.selectedQuotaText);
        }
    }
}
