/*
 * Takes the reverse-geocoding result started by AutoLocationCallback, shows the found address with
 * its exact-match flag, and then opens the call-car page. A null result leaves the screen as it
 * was and opens nothing.
 */
package com.obtetec.gettaxi.callcar;

import unnamed.ResultCallback5;

public final class OriginLocationCallback implements ResultCallback5 {
    public final MapReadyListener.AutoLocationCallback owner;

    public OriginLocationCallback(MapReadyListener.AutoLocationCallback owner) {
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
