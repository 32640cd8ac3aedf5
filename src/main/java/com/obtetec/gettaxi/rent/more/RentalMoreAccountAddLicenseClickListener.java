/*
 * Calls RentalMoreAccountAddLicenseFragment.submit for each click. No input check and no guard
 * against a repeated tap happens in this listener.
 */
package com.obtetec.gettaxi.rent.more;

import android.view.View;

public final class RentalMoreAccountAddLicenseClickListener implements View.OnClickListener {
    public final RentalMoreAccountAddLicenseFragment fragment;

    public RentalMoreAccountAddLicenseClickListener(RentalMoreAccountAddLicenseFragment rentalMoreAccountAddLicenseFragment) {
        this.fragment = rentalMoreAccountAddLicenseFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.submit();
    }
}
