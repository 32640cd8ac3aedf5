/*
 * Handles the confirm button of the address picker. Depending on the activity's flags, it returns
 * the typed or selected address to the caller, shows a no-result dialog, or, in "NoneMeter" mode,
 * appends the address as a new stop and requests a fare estimate for the whole route. The listener
 * keeps no state of its own; it reads and changes the AutocompleteAddress activity's fields,
 * chiefly pointList, selectedAddress, target and mode. In "NoneMeter" mode it first trims trailing
 * stops that lie within 50 m of the first point. It then rejects a new stop that matches, or lies
 * within 50 m of, the current last stop, and only after that builds the PreFareTask request, whose
 * result goes to PreFareCallback.
 */
package com.obtetec.gettaxi.callcar;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.CarInfo;
import com.obtetec.gettaxi.data.DispatchState;
import com.obtetec.gettaxi.data.PreFare;
import com.obtetec.util.MapApiType;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import unnamed.DialogHelper;
import unnamed.ListUtil;
import unnamed.NoMeterLogger;
import unnamed.PreFareCallback;
import unnamed.PreFareTask;

public final class AutocompleteAddressClickListener implements View.OnClickListener {

    /**
     * The activity whose views and fields this listener reads and changes; it is set once in the
     * constructor.
     */
    public final AutocompleteAddress activity;

    public AutocompleteAddressClickListener(AutocompleteAddress activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AutocompleteAddress activity = this.activity;
        // In incomplete-address mode the raw input text is accepted without coordinates and
        // returned at once.
        if (activity.incompleteAddressEnabled) {
            activity.selectedAddress = new Address(activity.addressInput.getText().toString(), null);

            Intent data = new Intent();
            // 把回傳值放入 Intent
            Bundle bundle = new Bundle();
            // Empty input returns a null address rather than an empty one, and target tells the
            // caller which slot the address fills.
            bundle.putSerializable("address", activity.addressInput.getText().length() > 0 ? activity.selectedAddress : null);
            bundle.putInt("target", activity.target);
            data.putExtras(bundle);
            // 設置回傳值，RESULT_OK 為執行成功
            activity.setResult(Activity.RESULT_OK, data);
            // 結束此 Activity
            activity.finish();
        } else {

            // The dialog appears when the suggestion list is still visible with text entered,
            // meaning no suggestion was picked, or when target 0 has empty input. Other targets
            // may proceed with empty input.
            if (activity.target == 0 &&
                    (activity.addressInput.getText().length() == 0 || activity.addressInput.getText().length() > 0 && activity.autocompleteList.isShown())) {
                activity.showNoResultDialog();
            } else if (activity.addressInput.getText().length() > 0 && activity.autocompleteList.isShown()) {
                activity.showNoResultDialog();
            } else {

                // mode may be null, so it is checked before the string comparison.
                if (activity.mode != null && activity.mode.equals("NoneMeter")) {
                    //進行不估價狀況移除同位置&與上車地相同
                    if (activity.pointList != null && !activity.pointList.isEmpty() && activity.pointList.get(0) != null
                            && activity.pointList.get(0).getLocation() != null) {
                        // Index 0 is treated as the pickup point, and trailing points closer than
                        // 50 m to it are dropped.
                        LatLng fromLatLng = activity.pointList.get(0).getLocation();
                        float[] results = new float[1];
                        // Walks back from the end and stops at the first point at least 50 m from
                        // the pickup. A point with no location, or with latitude 0 or below, is
                        // removed too. Example: with [pickup, stop at 120 m, stop at 30 m], the 30
                        // m stop is removed and the 120 m stop ends the loop. The size check means
                        // index 0 is never removed.
                        while (activity.pointList.size() > 1) {
                            Address lastAddress = (Address) ListUtil.getElementFromEnd(1, activity.pointList);
                            LatLng lastLatLng = lastAddress != null ? lastAddress.getLocation() : null;
                            if (lastLatLng != null && lastLatLng.latitude > 0) {
                                Location.distanceBetween(fromLatLng.latitude, fromLatLng.longitude, lastLatLng.latitude, lastLatLng.longitude, results);
                                if (results[0] >= 50) {
                                    break;
                                }
                            }
                            NoMeterLogger.log("NoMeterAlert", "移除與上車地相同的下車地 " + (lastAddress != null ? lastAddress.getDisplay() : "null"));
                            activity.pointList.remove(activity.pointList.size() - 1);
                        }
                    }

                    // The new address is compared with the current last point, which is the pickup
                    // itself if every stop was trimmed.
                    if (!activity.pointList.isEmpty()) {
                        Address lastAddress = (Address) ListUtil.getElementFromEnd(1, activity.pointList);
                        Address currentAddress = activity.selectedAddress;
                        if (lastAddress != null && currentAddress != null) {
                            // A match on non-empty display or address text, in any of the four
                            // cross-combinations, counts as the same place even without
                            // coordinates.
                            if ((lastAddress.getDisplay().length() > 0 && (lastAddress.getDisplay().equals(currentAddress.getDisplay())
                                    || lastAddress.getDisplay().equals(currentAddress.getAddress())))
                                    ||
                                    (lastAddress.getAddress().length() > 0 && (lastAddress.getAddress().equals(currentAddress.getAddress())
                                            || lastAddress.getAddress().equals(currentAddress.getDisplay())))) {
                                NoMeterLogger.log("NoMeterAlert", "下車地與上車地相同,不估價 " + activity.selectedAddress.getDisplay());
                                DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note), activity.app.getString(R.string.call_car_same_midway_address),
                                        activity.app.getString(R.string.understand), new NoSameMidwayDismissClickListener());
                                // Returning here leaves pointList unchanged, so the duplicate stop
                                // is not added.
                                return;
                            } else {
                                LatLng lastLatLng = lastAddress.getLocation();
                                LatLng currentLatLng = currentAddress.getLocation();
                                if (lastLatLng != null && currentLatLng != null) {
                                    float[] results = new float[1];
                                    Location.distanceBetween(lastLatLng.latitude, lastLatLng.longitude, currentLatLng.latitude, currentLatLng.longitude, results);
                                    // When the texts differ, two points less than 50 m apart still
                                    // count as the same place.
                                    if (results[0] < 50) {
                                        NoMeterLogger.log("NoMeterAlert", "下車地與上車地相同,不估價 " + activity.selectedAddress.getDisplay());
                                        DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note), activity.app.getString(R.string.call_car_same_midway_address),
                                                activity.app.getString(R.string.understand), new NoSameMidwayDismissClickListener());
                                        return;
                                    }
                                }
                            }
                        }
                    }

                    // This changes the activity's own list; the copy made below is what gets sent,
                    // so later edits to addressList leave pointList alone.
                    activity.pointList.add(activity.selectedAddress);

                    //估價夾在中間的點
                    AutocompleteAddress autocompleteAddressPage = activity;
                    ArrayList<Address> addressList = new ArrayList<Address>(autocompleteAddressPage.pointList);
                    DispatchState dispatchState = autocompleteAddressPage.app.currentWork.getDispatchState();
                    // Without a dispatch state the address is still appended, but no fare request
                    // is made and the activity stays open.
                    if (dispatchState != null) {
                        CarInfo carInfo = autocompleteAddressPage.app.currentWork.getCarInfo();
                        // arrivePoint is used as a position in the route. The point just before it
                        // (or the first point when it is 0) gives the reference location for the
                        // car check below.
                        int dispatchStateIndex = dispatchState.getArrivePoint();
                        int currentIndex = dispatchStateIndex;
                        LatLng currentLocation = addressList.get(currentIndex > 0 ? currentIndex - 1 : 0).getLocation();
                        // currentIndex is shifted back for points that will be dropped as
                        // invisible: once if the dispatch has more points than the new list,
                        // otherwise once per invisible dispatch point. Example: arrivePoint 2 with
                        // one invisible dispatch point gives currentIndex 1.
                        if (dispatchState.getPoint().size() > addressList.size()) {
                            --currentIndex;
                        } else {
                            for (Address address : dispatchState.getPoint()) {
                                if (address.isVisible()) continue;
                                --currentIndex;
                            }
                        }
                        // Invisible points are removed before the car position is inserted, so
                        // currentIndex refers to the filtered list.
                        addressList.removeIf(address -> !address.isVisible());
                        // In dispatch state 5 the car's current location is inserted as a hidden
                        // point, unless it already equals the reference location, so the estimate
                        // starts from where the car is.
                        if (dispatchState.getState() == 5 && (currentLocation == null || !currentLocation.equals(carInfo.getLocation()))) {
                            addressList.add(currentIndex, new Address("", carInfo.getLocation(), false));
                        }
                        // A progress dialog covers the request, and each click creates a new
                        // single-thread executor for its PreFareTask.
                        DialogHelper.showProgressDialog(autocompleteAddressPage, autocompleteAddressPage.getString(R.string.waiting));
                        AsyncTask<PreFareTask.Request, Void, PreFare> getPreOrderTask = new PreFareTask(autocompleteAddressPage.app, new PreFareCallback(autocompleteAddressPage, dispatchState));
                        PreFareTask.Request[] getPreOrderTaskParams = new PreFareTask.Request[]{new PreFareTask.Request(addressList, dispatchState.getBfleetId(), autocompleteAddressPage.app.currentWork.getWorkId(), MapApiType.here)};
                        getPreOrderTask.executeOnExecutor(Executors.newSingleThreadExecutor(), getPreOrderTaskParams);
                    }

                } else {
                    // Outside "NoneMeter" mode the picked address is returned the same way as in
                    // incomplete-address mode.
                    Intent data = new Intent();
                    // 把回傳值放入 Intent
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("address", activity.addressInput.getText().length() > 0 ? activity.selectedAddress : null);
                    bundle.putInt("target", activity.target);
                    data.putExtras(bundle);
                    // 設置回傳值，RESULT_OK 為執行成功
                    activity.setResult(Activity.RESULT_OK, data);
                    // 結束此 Activity
                    activity.finish();
                }
            }
        }
    }
}
