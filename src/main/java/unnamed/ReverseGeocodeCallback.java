package unnamed;

import com.obtetec.gettaxi.bean.NearbyResult;
import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.callcar.MapEditActivity;
import com.obtetec.gettaxi.callcar.PlaceActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.AddressLookupTask;

import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * Takes the answer of a reverse geocode for the screen that asked. From a
 * {@link ReverseGeocodeTask} (the places around a point, nearest first): the nearest place is
 * resolved to its address, which the map editor shows and the home map takes as the origin. From an address lookup on the place screen: the stop at
 * {@code index} gets the missing airport details of the looked-up address. Nothing found leaves
 * the screen as it is.
 */
public final class ReverseGeocodeCallback implements ResultCallback5 {
    public final MapEditActivity mapEditActivity;
    public final GmapMainActivity mainActivity;
    public final PlaceActivity placeActivity;
    public final Address address;
    public final int index;

    public ReverseGeocodeCallback(MapEditActivity activity) {
        this(activity, null, null, null, -1);
    }

    public ReverseGeocodeCallback(GmapMainActivity activity) {
        this(null, activity, null, null, -1);
    }

    public ReverseGeocodeCallback(PlaceActivity activity, Address address, int index) {
        this(null, null, activity, address, index);
    }

    /**
     * Exactly one activity is set. index -1 marks the two map modes, which ignore address and
     * index.
     */
    private ReverseGeocodeCallback(MapEditActivity mapEditActivity, GmapMainActivity mainActivity,
                                   PlaceActivity placeActivity, Address address, int index) {
        this.mapEditActivity = mapEditActivity;
        this.mainActivity = mainActivity;
        this.placeActivity = placeActivity;
        this.address = address;
        this.index = index;
    }

    @Override
    public void onResult(Object result) {
        // The place screen is checked first because its result has a different type.
        if (placeActivity != null) {
            // The progress dialog is closed even when nothing was found or the screen is closing.
            DialogHelper.dismissProgressDialog();
            AddressLookupTask.SearchResult searchResult = (AddressLookupTask.SearchResult) result;
            if (searchResult == null || searchResult.address == null || placeActivity.isFinishing()) {
                return;
            }
            // Only a missing value is filled in. A value that is already set is kept.
            if (address.getDph() == null) {
                address.setDph(searchResult.address.getDph());
            }
            // An index outside the list, such as -1, leaves the list unchanged. The address object
            // has still been updated above.
            if (index >= 0 && index < placeActivity.points.size()) {
                placeActivity.points.set(index, address);
            }
            return;
        }
        // In this mode the result comes from ReverseGeocodeTask. Null means the lookup failed; an
        // empty list means nothing is near.
        ArrayList<NearbyResult> places = (ArrayList<NearbyResult>) result;
        if (places == null || places.isEmpty() || places.get(0) == null) {
            return;
        }
        final BaseActivity2 activity = mapEditActivity != null ? mapEditActivity : mainActivity;
        // The home map always asks for a pickup. The map editor asks for one only when editing
        // point type 0.
        boolean pickup = mapEditActivity != null ? mapEditActivity.pointType == 0 : true;
        // Only the nearest place is resolved, through its next URL. Each lookup gets a new
        // single-thread executor.
        new unnamed.AddressLookupTask(activity.app, new ResultCallback5<Address>() {
            @Override
            public void onResult(Address found) {
                // The screen may start finishing during this second lookup. If so, the answer is
                // dropped.
                if (found == null || activity.isFinishing()) {
                    return;
                }
                if (mapEditActivity != null) {
                    mapEditActivity.showAddressOnMap(found);
                } else {
                    mainActivity.showOriginAddress(found);
                }
            }
        }, pickup).executeOnExecutor(Executors.newSingleThreadExecutor(), places.get(0).getNextUrl());
    }
}
