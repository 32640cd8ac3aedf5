/*
 * Receives an address lookup result and, when the address has a location, makes it the trip's
 * destination. The address display gets a nearby-destination suffix, the travel detail screen's
 * address views are rebuilt from the trip's points, and those points are saved to the history
 * store under the trip's work id. A null result, or an address without a location, changes
 * nothing.
 */
package com.obtetec.gettaxi.menu;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.AddressLookupTask;

import unnamed.HistoryDao;
import unnamed.ResultCallback5;
import unnamed.TaxiHelper;

public final class DestinationCallback implements ResultCallback5 {
    public final TravelDetailCallback host;

    public DestinationCallback(TravelDetailCallback host) {
        this.host = host;
    }

    @Override
    public final void onResult(Object obj) {
        AddressLookupTask.SearchResult result = (AddressLookupTask.SearchResult)obj;
        if (result != null) {
            Address address = result.address;
            if (address.getLocation() != null) {
                String display = address.getDisplay();
                // This changes the Address object itself, so a second call with the same object
                // appends the suffix again.
                address.setDisplay(display + " " + host.markerOwner.pendingCallback.travelDetail.app.getString(R.string.menu_history_nearby_destination));
                MenuTravelDetail pendingCallbackThreeTravelDetail = host.markerOwner.pendingCallback.travelDetail;
                pendingCallbackThreeTravelDetail.travelInfo.setDestination(address);
                // The container is cleared first, so the views built next replace the old ones.
                pendingCallbackThreeTravelDetail.addressContainer.removeAllViews();
                MenuTravelDetail pendingCallbackTwoTravelDetail = host.markerOwner.pendingCallback.travelDetail;
                // getPoint is read after setDestination, so it reflects the new destination.
                TaxiHelper.addAddressViews(pendingCallbackTwoTravelDetail.addressContainer, pendingCallbackTwoTravelDetail.travelInfo.getPoint(), false, null);
                HistoryDao dao = new HistoryDao(host.markerOwner.pendingCallback.travelDetail);
                dao.open();
                dao.updatePoint(host.markerOwner.pendingCallback.travelDetail.travelInfo.getWorkId(), host.markerOwner.pendingCallback.travelDetail.travelInfo.getPoint());
                dao.close();
            }
        }
    }
}
