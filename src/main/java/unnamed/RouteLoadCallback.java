/*
 * Receives the route points loaded for a history entry. When at least two points arrive, it starts
 * an address lookup for one of them on the adapter's executor, using the app's current map API,
 * and NearbyDestinationCallback receives the result.
 */
package unnamed;

import android.widget.LinearLayout;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.AddressLookupTask;
import com.obtetec.gettaxi.data.History;

import java.util.ArrayList;

public final class RouteLoadCallback implements ResultCallback5 {
    public final TaxiApp app;
    public final History history;
    public final LinearLayout container;
    public final HistoryListAdapter adapter;

    public RouteLoadCallback(HistoryListAdapter historyListAdapter, TaxiApp taxiApp, History history, LinearLayout linearLayout) {
        this.adapter = historyListAdapter;
        this.app = taxiApp;
        this.history = history;
        this.container = linearLayout;
    }

    @Override
    public final void onResult(Object result) {
        ArrayList points = (ArrayList) result;
        // A null list or one with fewer than two points starts no lookup; a single-point route is
        // ignored.
        if (points != null && points.size() >= 2) {
            TaxiApp taxiApp = this.app;
            // getFromEnd(1, ...) is taken as one from the end; the lookup result goes to
            // NearbyDestinationCallback.
            new AddressLookupTask(taxiApp, new NearbyDestinationCallback(this), taxiApp.networkState.mapApi).executeOnExecutor(this.adapter.executor, new LatLng[]{(LatLng) ListUtil.getFromEnd(1, points)});
        }
    }
}
