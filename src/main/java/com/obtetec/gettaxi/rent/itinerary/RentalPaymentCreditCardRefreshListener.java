package com.obtetec.gettaxi.rent.itinerary;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
        // Reloads the user info; its coroutine ends the spinner once the list is shown.
        this.fragment.getUserInfo();
    }
}
