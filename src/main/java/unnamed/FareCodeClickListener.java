package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.Signing.SelectSigningFareCode;

/**
 * Fare-code button of the signing form: opens the fare-code list of the chosen task; the choice
 * comes back under request code 3. Nothing opens while the task has no fare codes. New-version
 * signings pass their own name for the field.
 */
public final class FareCodeClickListener implements View.OnClickListener {
    public final SigningEditFragment fragment;

    public FareCodeClickListener(SigningEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // With no fare codes the picker would only show an empty list, so the tap is ignored.
        if (fragment.fareCodes == null || fragment.fareCodes.size() == 0) {
            return;
        }
        Intent intent = new Intent(fragment.activity, SelectSigningFareCode.class);
        // The task id and the current fare code are optional extras, so the picker has to cope
        // without them.
        if (fragment.currentTask != null) {
            intent.putExtra("selectTaskId", fragment.currentTask.getTaskId());
        }
        if (fragment.signing.getSigningTask() != null) {
            intent.putExtra("selectFareCode", fragment.signing.getSigningTask().getSigningFareCode());
        }
        intent.putExtra("signingFareCodeList", fragment.fareCodes);
        if (fragment.signing.isNewVersion()) {
            intent.putExtra("appCostid", fragment.signing.getAppCostid());
        }
        // Request code 3 must match the fragment's result handling for the fare-code choice.
        fragment.startActivityForResult(intent, 3);
    }
}
