package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.Signing.SigningCarpoolDeleteActivity;

/**
 * Delete button of the co-ride list: opens the rider removal screen with the current riders; the
 * remaining list and quota come back under request code 0.
 */
public final class CarpoolDeleteClickListener implements View.OnClickListener {
    public final SigningEditFragment fragment;

    public CarpoolDeleteClickListener(SigningEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.activity, SigningCarpoolDeleteActivity.class);
        // The riders go under "list"; the removal screen's answer comes back with request code 0.
        intent.putExtra("list", fragment.carpoolRiderTels);
        intent.putExtra("company_id", fragment.signing.getCompanyId());
        intent.putExtra("signing_no", fragment.signing.getSigningNo());
        intent.putExtra("isNewVersion", fragment.signing.isNewVersion());
        // Started from the fragment, so the result returns to the fragment's onActivityResult.
        fragment.startActivityForResult(intent, 0);
    }
}
