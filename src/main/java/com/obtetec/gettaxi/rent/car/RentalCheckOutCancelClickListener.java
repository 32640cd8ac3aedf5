package com.obtetec.gettaxi.rent.car;

import android.view.View;

import com.obtetec.gettaxi.BaseRentFragment;

public final class RentalCheckOutCancelClickListener implements View.OnClickListener {
    public final RentalCheckOutFragment fragment;

    public RentalCheckOutCancelClickListener(RentalCheckOutFragment rentalCheckOutFragment) {
        this.fragment = rentalCheckOutFragment;
    }

    @Override
    public final void onClick(View view) {
        // Cancelling the order runs as a loading coroutine tied to the fragment.
        BaseRentFragment.launchWithLoading(this.fragment, new RentalCheckOutFragment$cancelOrder$1(this.fragment, null));
    }
}
