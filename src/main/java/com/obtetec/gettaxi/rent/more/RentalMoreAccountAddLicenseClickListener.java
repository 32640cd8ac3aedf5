package com.obtetec.gettaxi.rent.more;

import android.view.View;

import com.obtetec.gettaxi.BaseRentFragment;

public final class RentalMoreAccountAddLicenseClickListener implements View.OnClickListener {
    public final RentalMoreAccountAddLicenseFragment fragment;

    public RentalMoreAccountAddLicenseClickListener(RentalMoreAccountAddLicenseFragment rentalMoreAccountAddLicenseFragment) {
        this.fragment = rentalMoreAccountAddLicenseFragment;
    }

    @Override
    public final void onClick(View view) {
        // Submitting the licence form runs as a loading coroutine tied to the fragment.
        BaseRentFragment.launchWithLoading(this.fragment, new RentalMoreAccountAddLicenseFragment$setListener$1$4$1(this.fragment, null));
    }
}
