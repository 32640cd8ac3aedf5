package com.obtetec.gettaxi.rent.itinerary;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obtetec.gettaxi.BaseRentFragment;

import unnamed.RentalOrderDetailBinding;

/**
 * Pull-to-refresh handler for the rental order detail screen.
 */
public final class RentalOrderDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RentalOrderDetailFragment fragment;

    public final RentalOrderDetailBinding binding;

    public RentalOrderDetailRefreshListener(RentalOrderDetailFragment rentalOrderDetailFragment, RentalOrderDetailBinding rentalOrderDetailBinding) {
        this.fragment = rentalOrderDetailFragment;
        this.binding = rentalOrderDetailBinding;
    }

    @Override
    public final void onRefresh() {
        // The refresh spinner is stopped right after launching, not when the load finishes; the
        // loading indicator covers the wait.
        BaseRentFragment.launchWithLoading(this.fragment, new RentalOrderDetailFragment$setListener$1$3$1(this.fragment, null));
        this.binding.refreshLayout.setRefreshing(false);
    }
}
