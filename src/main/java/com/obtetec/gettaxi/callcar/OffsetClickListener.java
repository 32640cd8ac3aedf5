/*
 * Opens OffsetFragment from the on-car screen, passing the trip's origin and work id, plus the
 * current offset id and the car group when present, and marking it as on-car. It then attaches an
 * OffsetResultListener built from this click listener.
 */
package com.obtetec.gettaxi.callcar;

import android.os.Bundle;
import android.view.View;

import unnamed.OffsetResultListener;

public final class OffsetClickListener implements View.OnClickListener {

    public final OnCar onCar;

    public OffsetClickListener(OnCar onCar) {
        this.onCar = onCar;
    }

    @Override
    public void onClick(View v) {
        OffsetFragment offsetFragment = new OffsetFragment();
        Bundle args = new Bundle();
        args.putSerializable("origin", onCar.callCarInfo.getOrigin());
        // The offset id and the car group are put only when they exist, so the fragment can
        // receive neither of them.
        if (onCar.workInfo.getPayState().getOffset() != null)
            args.putSerializable("offset", onCar.workInfo.getPayState().getOffset().getId());
        args.putSerializable("workId", onCar.workInfo.getWorkId());
        if (onCar.carInfo != null)
            args.putString("carGroup", onCar.carInfo.getGroupId());
        args.putBoolean("isOnCar", true);
        offsetFragment.setArguments(args);
        onCar.replaceFragment(offsetFragment, "offsetFragment", true);
        offsetFragment.listener = new OffsetResultListener(this);
    }
}
