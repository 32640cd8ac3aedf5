/*
 * Save button handler for the map edit screen that hands the chosen address back through
 * finishWithAddress. In mode 1, it copies the display text from the intent's address and starts a
 * background NewAddressTask with the typed text and the point as "lat,lng". When the point is more
 * than 50 away from the current GPS fix, it asks the user to confirm first. Any other mode returns
 * the address at once with the flag false.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.Address;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.DialogHelper;
import unnamed.LocationUtils;
import unnamed.NewAddressTask;

public final class MapEditSaveClickListener implements View.OnClickListener {
    public final MapEditActivity activity;

    public MapEditSaveClickListener(MapEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mode == 1) {
            // Mode 1 expects an Address extra named address; its display text overwrites both the
            // display and the address of the selected point, which is then marked as having no
            // stored data.
            Address savedAddress = (Address) activity.getIntent().getSerializableExtra("address");
            activity.selectedAddress.setDisplay(savedAddress.getDisplay());
            activity.selectedAddress.setAddress(savedAddress.getDisplay());
            activity.selectedAddress.setDbNoData(true);

            // Builds the coordinate string, e.g. latitude 25.03 and longitude 121.56 give
            // "25.03,121.56".
            String lat = String.valueOf(activity.selectedAddress.getLocation().latitude);
            StringBuilder sbLatLng = new StringBuilder(lat);
            sbLatLng.append(",");
            sbLatLng.append(activity.selectedAddress.getLocation().longitude);

            final NewAddressTask newAddrLatLngTask = new NewAddressTask();
            newAddrLatLngTask.app = activity.app;
            // A new single-thread executor is created on each save to run the task.
            ExecutorService myExecutor = Executors.newSingleThreadExecutor();
            NewAddressTask.Params params = new NewAddressTask.Params();
            params.address = activity.addressText.getText().toString();
            params.latLng = sbLatLng.toString();
            // The task runs in the background; the distance check and finish below do not wait for
            // it.
            newAddrLatLngTask.executeOnExecutor(myExecutor, params);

            // Without a current fix, no distance check is made and the address is returned
            // directly.
            if (activity.currentLatLng != null && LocationUtils.distanceBetween(activity.selectedAddress.getLocation(), activity.currentLatLng) > 50) {
                DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note), activity.app.getString(R.string.map_main_address_origin_gps_far),
                        activity.app.getString(R.string.map_main_address_origin_gps_far_change),
                        new FarOriginDismissListener(),
                        activity.app.getString(R.string.map_main_address_origin_gps_far_confirm),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                MapEditActivity.finishWithAddress(activity, activity.selectedAddress, true);
                                dialog.dismiss();
                            }
                        }
                );
                // Returning here means the address is only sent back from the confirm button, so
                // finishWithAddress never runs twice for one click.
                return;
            }
            MapEditActivity.finishWithAddress(activity, activity.selectedAddress, true);
            return;
        }
        MapEditActivity.finishWithAddress(activity, activity.selectedAddress, false);
    }
}
