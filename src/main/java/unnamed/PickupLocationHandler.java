/*
 * Reacts to a list result by looking up the address of its last entry. That entry is used as a
 * LatLng. The lookup is an AddressLookupTask run on a new single-thread executor, with the app's
 * current map API and a HistoryNearbyCallback that wraps this handler.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.AddressLookupTask;
import com.obtetec.gettaxi.data.History;
import com.obtetec.util.MapApiType;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public final class PickupLocationHandler implements ResultCallback5 {
   public final TravelHistoryAdapter adapter;
   public final TaxiApp app;
   public final History history;

   public PickupLocationHandler(TravelHistoryAdapter adapter, TaxiApp app, History history) {
      this.adapter = adapter;
      this.app = app;
      this.history = history;
   }

   @Override
   public final void onResult(Object result) {
      ArrayList list = (ArrayList)result;
      // A null list, or one with fewer than two entries, is ignored and starts no lookup.
      if (list != null && list.size() >= 2) {
         HistoryNearbyCallback nearbyCallback = new HistoryNearbyCallback(this);
         TaxiApp app = this.app;
         MapApiType mapApiType = app.networkState.mapApi;
         (new AddressLookupTask(app, nearbyCallback, mapApiType)).executeOnExecutor(Executors.newSingleThreadExecutor(), new LatLng[]{(LatLng) list.get(list.size() - 1)});
      }

   }
}
