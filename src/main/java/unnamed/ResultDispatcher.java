/*
 * Routes one async result to a screen according to mode: mode 0 takes a list of nearby places for
 * the map activity, and any other mode takes a Boolean for the sale menu. For places, the first
 * entry only supplies the URL for a follow-up lookup and the rest become pickup markers. The
 * camera is widened when the first remaining place lies too far from the centre.
 */
package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.obtetec.gettaxi.bean.NearbyResult;
import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.menu.MenuOnSale;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ResultDispatcher implements ResultCallback5 {

    public final int mode;
    public final BaseActivity2 target;

    public ResultDispatcher(BaseActivity2 target, int mode){
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onResult(Object result){

        BaseActivity2 target2 = this.target;
        switch(this.mode){

            case 0: {
                ArrayList<NearbyResult> list = (ArrayList<NearbyResult>) result;
                GmapMainActivity activity = (GmapMainActivity) target2;
                // With no places, the origin and both address flags are cleared, the call and
                // booking panels are hidden, and the destination and info markers are removed.
                if (list == null || list.size() == 0) {

                    AppSession.dispatchInfo.setOrigin(null);
                    activity.addressFound = false;
                    activity.addressComplete = false;
                    activity.callCarLayout.setVisibility(View.INVISIBLE);
                    activity.bookingAlarmLayout.setVisibility(View.INVISIBLE);
                    if (activity.destinationMarker != null) {
                        activity.destinationMarker.remove();
                    }
                    if (activity.infoWindowMarker != null) {
                        activity.infoWindowMarker.remove();
                    }
                }
                else {

                    if(activity.pickupMarker != null){
                        activity.pickupMarker.remove();
                    }

                    NearbyResult nearbyResult = list.get(0);
                    // The lookup reports back through a callback built from this dispatcher. Its
                    // single-thread executor is shut down right after submission, which still lets
                    // the queued task run and then lets the thread end.
                    AddressLookupTask task = new AddressLookupTask(activity.app, new NearbyNextPageCallback(this), true);
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    task.executeOnExecutor(executor, new String[]{nearbyResult.getNextUrl()});
                    executor.shutdown();
                    // The URL entry is dropped so that only real places get markers and the zoom
                    // check.
                    list.remove(0);
                    // pickupMarker is overwritten for each place, so it ends up holding the last
                    // marker added. A failure on one place is logged and the loop moves on to the
                    // next.
                    for (NearbyResult nearby : list) {
                        try {

                            String title = nearby.getAddress() + ", " + nearby.getName();
                            MarkerFactory markerFactory = activity.googleMapHelper;
                            MarkerOptions options = new MarkerOptions();
                            options.setPosition(nearby.getLocation());
                            options.title = title;
                            options.icon = activity.app.getLanguage().contains("zh") ? MapUtils.fromResourceId(R.drawable.ic_marker_pickup_zh) : MapUtils.fromResourceId(R.drawable.ic_marker_pickup_en);
                            options.anchorU = 0.5f;
                            options.anchorV = 0.9f;

                            activity.pickupMarker = markerFactory.addMarker(options);
                            activity.pickupMarker.setTag(nearby);

                        }
                        catch (Exception e) {
                            CrashlyticsLogger.logDefault();
                        }


                    }

                    // The first remaining result sets the zoom check; a list with only the URL
                    // entry skips it.
                    if (list.isEmpty()) {
                        // This break leaves the whole mode 0 case, so no camera change happens.
                        break;
                    }
                    // The threshold is 0.7 of the camera radius, or 0.5 when the latitude gap
                    // exceeds the longitude gap. For a radius of 1000 that gives 700 or 500.
                    double threshold = activity.getCameraRadiusMeters() * 0.7d;
                    double latDiff = Math.abs(activity.googleMapHelper.getCameraPosition().target.latitude - list.get(0).getLocation().latitude);
                    double lngDiff = Math.abs(activity.googleMapHelper.getCameraPosition().target.longitude - list.get(0).getLocation().longitude);

                    if (latDiff > lngDiff) {
                        threshold = activity.getCameraRadiusMeters() * 0.5d;
                    }

                    double distance = LocationUtils.distance(activity.googleMapHelper.getCameraPosition().target, list.get(0).getLocation());
                    if (distance > threshold) {
                        // Mirror the first result around the camera centre so both fit on screen
                        double latitude = activity.googleMapHelper.getCameraPosition().target.latitude;
                        double longitude = activity.googleMapHelper.getCameraPosition().target.longitude;
                        // Worked example: centre (25.00, 121.50) and place (25.02, 121.51) give
                        // the opposite point (24.98, 121.49), so bounds around both stay centred
                        // where the camera already is.
                        LatLng latlng = new LatLng(latitude - (list.get(0).getLocation().latitude - latitude), longitude - (list.get(0).getLocation().longitude - longitude));
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        builder.include(list.get(0).getLocation());
                        builder.include(latlng);
                        // The pin drawable's intrinsic height serves as the bounds padding, and
                        // following the user is switched off before the camera moves.
                        int heightPadding = activity.getResources().getDrawable(R.drawable.ic_marker_pin).getIntrinsicHeight();
                        activity.followUserLocation = false;
                        CameraUpdate pathPadding = CameraUpdates.newLatLngBounds(builder.build(), heightPadding);
                        activity.googleMapHelper.animateCamera(pathPadding);
                    }
                }
                break;
            }


            default: {

                Boolean shown = (Boolean)result;
                // The progress dialog is dismissed whatever the value; the button is shown only
                // for true and is never hidden here.
                DialogHelper.dismissProgressDialog();
                if (shown) {
                    ((MenuOnSale)target2).btnMgmDiplomat.setVisibility(View.VISIBLE);
                }
                break;
            }

        }
    }
}
