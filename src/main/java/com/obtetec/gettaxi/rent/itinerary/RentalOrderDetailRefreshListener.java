/*
 * Refreshes the rental order detail on a pull gesture and stops the spinner right away.
 */
package com.obtetec.gettaxi.rent.itinerary;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obtetec.gettaxi.databinding.FragmentRentalOrderDetailBinding;

public final class RentalOrderDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RentalOrderDetailFragment fragment;

    public final FragmentRentalOrderDetailBinding binding;

    public RentalOrderDetailRefreshListener(RentalOrderDetailFragment rentalOrderDetailFragment, FragmentRentalOrderDetailBinding rentalOrderDetailBinding) {
        this.fragment = rentalOrderDetailFragment;
        this.binding = rentalOrderDetailBinding;
    }

    @Override
    public final void onRefresh() {
        this.fragment.refreshOrder();
        // The spinner is cleared as soon as refreshOrder returns, not when new data arrives, so it
        // may disappear before the order is updated.
        this.binding.rootLayout.setRefreshing(false);
    }
}
