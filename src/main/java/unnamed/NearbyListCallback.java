/*
 * Result callback for the Nearby screen's list load. It dismisses the progress dialog in every
 * case, then wraps a non-null list in a new adapter and attaches it to that screen's list view.
 */
package unnamed;

import com.obtetec.gettaxi.callcar.Nearby;

import java.util.ArrayList;

public final class NearbyListCallback implements ResultCallback5 {

    public final Nearby nearby;

    public NearbyListCallback(Nearby nearby) {
        this.nearby = nearby;
    }

    @Override
    public final void onResult(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        DialogHelper.dismissProgressDialog();
        // A null result leaves whatever adapter the list view already had.
        if (arrayList == null) {
            return;
        }
        Nearby n = this.nearby;
        n.nearbyAdapter = new NearbyAdapter(n, arrayList);
        n.listView.setAdapter(n.nearbyAdapter);
    }
}
