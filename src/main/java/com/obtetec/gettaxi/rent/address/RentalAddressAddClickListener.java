/*
 * Handles clicks on the add action of the rental address screen. Each click builds a new task
 * object from this fragment and binding and hands it to BaseRentFragment.launchCreated.
 */
package com.obtetec.gettaxi.rent.address;

import android.view.View;

import com.obtetec.gettaxi.BaseRentFragment;

import unnamed.FragmentRentalAddressAddBinding;

public final class RentalAddressAddClickListener implements View.OnClickListener {
    public final RentalAddressAddFragment fragment;

    /**
     * Kept so that every click's task gets the binding the listener was built with, even if the
     * fragment's view is later recreated.
     */
    public final FragmentRentalAddressAddBinding binding;

    public RentalAddressAddClickListener(RentalAddressAddFragment fragment,
        FragmentRentalAddressAddBinding fragmentRentalAddressAddBinding) {
        this.fragment = fragment;
        this.binding = fragmentRentalAddressAddBinding;
    }

    @Override
    public final void onClick(View view) {
        // 新增
        BaseRentFragment.launchCreated(this.fragment, new RentalAddressAddFragment$setListener$1$4$1(this.binding, this.fragment, null));
    }
}
