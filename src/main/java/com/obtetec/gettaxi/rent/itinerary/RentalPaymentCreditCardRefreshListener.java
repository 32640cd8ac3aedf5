package com.obtetec.gettaxi.rent.itinerary;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obtetec.gettaxi.BaseRentFragment;

import unnamed.RentalPaymentCreditCardBinding;

/**
 * Pull-to-refresh handler for the rental credit-card payment screen.
 */
public final class RentalPaymentCreditCardRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RentalPaymentCreditCard fragment;

    public RentalPaymentCreditCardRefreshListener(RentalPaymentCreditCard rentalPaymentCreditCard) {
        this.fragment = rentalPaymentCreditCard;
    }

    @Override
    public final void onRefresh() {
        RentalPaymentCreditCard rentalPaymentCreditCard = this.fragment;
        // The binding is read once on the main thread and handed to the coroutine that reloads the
        // user info.
        RentalPaymentCreditCardBinding binding = rentalPaymentCreditCard.getBinding();
        BaseRentFragment.launchWithLoading(rentalPaymentCreditCard, new RentalPaymentCreditCard$getUserInfo$1$1(rentalPaymentCreditCard, binding, null));
    }
}
