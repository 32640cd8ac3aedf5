package unnamed;

import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.callcar.MapEditActivity;
import com.obtetec.gettaxi.callcar.PlaceActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.AddressLookupTask;

import java.util.ArrayList;

/**
 * Takes the answer of a reverse geocode for the screen that asked. From a
 * {@link ReverseGeocodeTask} (a list, best match first): the map editor shows the address, the home
 * map shows it as the origin. From an address lookup on the place screen: the stop at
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
        if (placeActivity != null) {
            DialogHelper.dismissProgressDialog();
            AddressLookupTask.SearchResult searchResult = (AddressLookupTask.SearchResult) result;
            if (searchResult == null || searchResult.address == null || placeActivity.isFinishing()) {
                return;
            }
            if (address.getDph() == null) {
                address.setDph(searchResult.address.getDph());
            }
            if (index >= 0 && index < placeActivity.points.size()) {
                placeActivity.points.set(index, address);
            }
            return;
        }
        ArrayList<Address> addresses = (ArrayList<Address>) result;
        if (addresses == null || addresses.isEmpty() || addresses.get(0) == null) {
            return;
        }
        Address found = addresses.get(0);
        if (mapEditActivity != null) {
            if (!mapEditActivity.isFinishing()) {
                mapEditActivity.showAddressOnMap(found);
            }
        } else if (mainActivity != null && !mainActivity.isFinishing()) {
            mainActivity.showOriginAddress(found);
        }
    }
}
