/*
 * Confirm button handler for the place list screen that checks the trip points and then sends them
 * on. When there is a pre-fare, it requires a destination. It drops or rejects incomplete points
 * and rejects two equal addresses in a row. When points are disabled, it compares them with the
 * original list to set updatingPoints. It then opens a booking flow, finishes with the points, or,
 * with a pre-fare from the intent, opens PayagreeActivity for changed points or confirms unchanged
 * ones.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.PreFare;
import com.obtetec.gettaxi.pay.PayagreeActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executors;

import unnamed.DialogHelper;
import unnamed.TaxiHelper;
import unnamed.TwddConfigTask;
import unnamed.TxtxConfigTaskCallback;

public final class PlaceConfirmClickListener implements View.OnClickListener {
    public final PlaceActivity activity;

    public PlaceConfirmClickListener(PlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With a pre-fare, an empty destination field stops the confirm; the dialog button moves
        // focus to the row at targetIndex if that row exists.
        if (activity.preFare != null && activity.destinationText.getText().toString().length() == 0) {
            DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note),
                    activity.app.getString(R.string.car_coming_off_addr_enter_n_edit_destination),
                    activity.app.getString(R.string.understand), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (activity.pointsContainer.getChildCount() > activity.targetIndex) {
                                View view1 = activity.pointsContainer.getChildAt(activity.targetIndex);
                                view1.requestFocus();
                            }
                            dialog.dismiss();
                        }
                    });
            return;
        }
        Iterator<Address> itA = activity.points.iterator();
        boolean isRemove = false;
        // i counts every point visited, including removed ones, so it matches the container row
        // positions, which are only rebuilt after the loop.
        int i = -1;
        while (itA.hasNext()) {
            i++;
            Address address = itA.next();
            // A point is incomplete when it is null, has no location or has empty display text.
            if (address == null || address.getLocation() == null || address.getDisplay().length() == 0) {
                // The first point is never removed, only reported through showNoResultDialog.
                if (i == 0) {
                    activity.showNoResultDialog(i);
                    return;
                }
                if (address == null) {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // looping.
                    itA.remove();
                    isRemove = true;
                    continue;
                }
                // For a non-null incomplete point, the row's typed text decides: empty text drops
                // the point, and any text shows the no-result dialog for that row.
                PlaceActivity.AddressHolder holder = (PlaceActivity.AddressHolder) activity.pointsContainer.getChildAt(i).getTag();
                if (holder.addressText.getText().length() == 0) {
                    itA.remove();
                    isRemove = true;
                    continue;
                }
                activity.showNoResultDialog(i);
                return;
            }
        }

        if (isRemove) {
            // The rows are rebuilt once, after all removals.
            activity.rebuildPoints();
        }

        // Only neighbouring points are compared: A, B, A passes, while A, A, B stops at the second
        // A.
        String preAddr = "";
        for (Address address : activity.points) {
            if (address == null) continue;

            if (address.getDisplay().equals(preAddr)) {
                DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note), activity.app.getString(R.string.call_car_same_midway_address),
                        activity.app.getString(R.string.understand), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (activity.pointsContainer.getChildCount() > activity.targetIndex) {
                                    View view1 = activity.pointsContainer.getChildAt(activity.targetIndex);
                                    view1.requestFocus();
                                }
                                dialog.dismiss();
                            }
                        });
                return;
            }
            preAddr = address.getDisplay();
        }

        // With pointsDisabled set, the edited list is compared with originalPoints to decide
        // whether the points changed.
        if (activity.pointsDisabled) {
            try {
                // Incomplete originals are dropped first so only real points are compared; an
                // exception here is printed and the comparison still runs.
                Iterator<Address> originalIt = activity.originalPoints.iterator();
                while (originalIt.hasNext()) {
                    Address address = originalIt.next();
                    if (address == null || address.getLocation() == null || address.getDisplay().length() == 0) {
                        originalIt.remove();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (activity.originalPoints != null) {
                // With equal sizes, each display must contain the original one at the same
                // position, e.g. "Main St 5, 2F" still matches "Main St 5"; a different size
                // counts as a change at once.
                if (activity.points.size() == activity.originalPoints.size()) {
                    Iterator<Address> original = activity.originalPoints.iterator();
                    for(int j = 0; j < activity.points.size(); j++){
                        if(!activity.points.get(j).getDisplay().contains(original.next().getDisplay())){
                            activity.updatingPoints = true;
                            break;
                        }
                    }
                } else{
                    activity.updatingPoints = true;
                }
            }
        }

        // The pre_fare extra from the intent, not the activity field checked above, chooses the
        // branch below.
        final PreFare preFare = (PreFare) activity.getIntent().getSerializableExtra("pre_fare");
        if (preFare == null) {
            if (!activity.fromBooking && activity.points != null && activity.points.size() > 0 && activity.points.get(0) != null) {
                // When not coming from booking, an origin with page id bookingairportpickup opens
                // a booking flow instead of returning points: the general booking page if the
                // region uses it, otherwise a config task whose callback gets the activity and 1.
                if (activity.points.get(0).getPageId() != null && activity.points.get(0).getPageId().equals("bookingairportpickup")) {
                    if (activity.app.regionInfo.useGeneralBooking()) {
                        TaxiHelper.openBookingPage(activity, "bookinggeneral");
                    } else {
                        final TwddConfigTask.Request task = new TwddConfigTask.Request(
                                activity.app.getString(R.string.appTypeNew),
                                activity.app.regionInfo.region
                        );
                        TwddConfigTask twddConfig = new TwddConfigTask(activity.app, new TxtxConfigTaskCallback(activity, 1));
                        twddConfig.executeOnExecutor(Executors.newSingleThreadExecutor(), task);
                    }
                    return;
                }
            }
            // Without a pre-fare, disabled points go through confirmAndReturn, while others are
            // returned and the screen finishes here.
            if (activity.pointsDisabled) {
                activity.confirmAndReturn(activity.points, null);
            } else {
                activity.returnResult(activity.points, null);
                activity.finish();
            }
        } else {
            if (activity.updatingPoints) {
                final ArrayList<Address> finalLocation = activity.points;
                // Changed points with a pre-fare go to PayagreeActivity with the points, the
                // pre-fare and the fleet id; its result comes back under request code 16.
                Intent intent = new Intent(activity, PayagreeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("point", finalLocation);
                bundle.putSerializable("pre_fare", preFare);
                bundle.putString("bfleetId", activity.fleetId);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 16);
            } else {
                // Unchanged points keep the pre-fare and are confirmed directly.
                activity.confirmAndReturn(activity.points, preFare);
            }
        }
    }
}
