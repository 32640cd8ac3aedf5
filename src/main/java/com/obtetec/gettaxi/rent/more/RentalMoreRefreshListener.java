package com.obtetec.gettaxi.rent.more;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obtetec.gettaxi.BaseRentFragment;

import unnamed.RentalMoreBinding;

public final class RentalMoreRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RentalMoreFragment fragment;

    public RentalMoreRefreshListener(RentalMoreFragment rentalMoreFragment) {
        this.fragment = rentalMoreFragment;
    }

    @Override
    public final void onRefresh() {
        // The binding comes from the fragment's delegate for its first bound property.
        RentalMoreBinding binding = (RentalMoreBinding) this.fragment.bindingDelegate.getValue(this.fragment, RentalMoreFragment.bindingProperties[0]);
        BaseRentFragment.launchWithLoading(this.fragment, new RentalMoreFragment$getUserInfo$1$1(binding, this.fragment, null));
        // The spinner is stopped at once; the loading indicator stands in for the refresh
        // progress.
        binding.refreshLayout.setRefreshing(false);
    }
}
