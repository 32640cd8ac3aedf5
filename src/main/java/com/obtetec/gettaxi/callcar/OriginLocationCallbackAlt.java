/*
 * Performs the same steps as OriginLocationCallback, but for the lookup started by
 * DestinationLocationCallback: it shows the found address with its exact-match flag and opens the
 * call-car page. A null result does nothing.
 */
package com.obtetec.gettaxi.callcar;

import unnamed.ResultCallback5;

public final class OriginLocationCallbackAlt implements ResultCallback5 {
    public final MapReadyListener.DestinationLocationCallback owner;

    public OriginLocationCallbackAlt(MapReadyListener.DestinationLocationCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        com.obtetec.gettaxi.data.AddressLookupTask.SearchResult item = (com.obtetec.gettaxi.data.AddressLookupTask.SearchResult) result;
        if (item != null) {
            owner.outer.activity.showAddressInfo(item.address, item.exactMatch);
            owner.outer.activity.openCallCarPage();
        }
    }
}
