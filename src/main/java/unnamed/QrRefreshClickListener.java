package unnamed;

import android.view.View;

/**
 * Refresh button of the co-ride QR code: asks for a new code for the chosen quota, or without one
 * when no quota is chosen.
 */
public final class QrRefreshClickListener implements View.OnClickListener {
    public final SigningEditFragment fragment;

    public QrRefreshClickListener(SigningEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The chosen quota text is passed as is, so with none chosen the request goes without a
        // quota.
        fragment.loadCarpoolQrCode(fragment.signing.getCompanyId(), fragment.selectedQuotaText);
    }
}
