/*
 * Handles a click on a control of the on-car screen. If the work detail carries a carpool signing
 * and the work state is not 1, it first shows a note dialog. The dialog's confirm button opens a
 * locked SigningEditFragment that is given the current signing, nego data and work, and its back
 * button only dismisses the dialog. In every other case the click goes straight to the MPAY page.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.Page;

import unnamed.DialogHelper;
import unnamed.SigningEditFragment;

public final class CarpoolEditClickListener implements View.OnClickListener {
    public final OnCar carOrderScreen;

    public CarpoolEditClickListener(OnCar carOrderScreen) {
        this.carOrderScreen = carOrderScreen;
    }

    public void onClick(View view) {
        // getSigning() is null-checked first, so isCarpool() is only called on a signing that
        // exists; a state of 1 skips the dialog even for a carpool signing.
        if (carOrderScreen.workDetail.getSigning() != null && carOrderScreen.workDetail
                .getSigning().isCarpool() && carOrderScreen.workDetail.getState() != 1) {
            DialogHelper.showDialogForResult(carOrderScreen, carOrderScreen.app.getString(R.string.note), carOrderScreen.app
                    .getString(R.string.on_car_carpool_edit_msg), carOrderScreen.app
                    .getString(R.string.on_car_change_paymethod_alert_signing_carpool), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Runs only when the dialog's confirm button is pressed, so the
                            // fragment is built from the work detail as it stands at that moment.
                            Fragment fragment = new SigningEditFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("signing", carOrderScreen.workDetail.getSigning());
                            bundle.putSerializable("nego", carOrderScreen.workDetail.getNego());
                            bundle.putInt("carpool_mode", 0);
                            bundle.putBoolean("lock", true);
                            bundle.putSerializable("work", carOrderScreen.work);
                            bundle.putBoolean("isShowTitleBar", true);
                            // Arguments must be set before replaceFragment attaches the fragment,
                            // because Android does not allow setArguments once a fragment is
                            // added.
                            fragment.setArguments(bundle);
                            carOrderScreen.replaceFragment(fragment, "editSigningFragment", true);
                        }
                    },

                    carOrderScreen.app.getString(R.string.back), new CarpoolDismissListener());
        } else {
            // Reached when there is no signing, the signing is not carpool, or the state is 1.
            carOrderScreen.goToPage(Page.PAGE_MPAY, null, null);
        }
    }
}
