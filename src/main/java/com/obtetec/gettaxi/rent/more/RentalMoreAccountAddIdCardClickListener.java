package com.obtetec.gettaxi.rent.more;

import android.view.View;

import com.obtetec.gettaxi.BaseRentFragment;

public final class RentalMoreAccountAddIdCardClickListener implements View.OnClickListener {
    public final RentalMoreAccountAddIdCardFragment fragment;

    public RentalMoreAccountAddIdCardClickListener(RentalMoreAccountAddIdCardFragment rentalMoreAccountAddIdCardFragment) {
        this.fragment = rentalMoreAccountAddIdCardFragment;
    }

    @Override
    public final void onClick(View view) {
        // Submitting the ID card form runs as a loading coroutine tied to the fragment.
        BaseRentFragment.launchWithLoading(this.fragment, new RentalMoreAccountAddIdCardFragment$setListener$1$4$1(this.fragment, null));
    }
}
