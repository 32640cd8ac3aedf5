/*
 * Reacts to an address lookup result for a history entry. When the result has an address with a
 * location, it appends a localized nearby-destination suffix to the address display and writes the
 * history's point to the database by work id.
 */
package unnamed;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.AddressLookupTask;
import com.obtetec.gettaxi.data.History;

public final class HistoryNearbyCallback implements ResultCallback5<AddressLookupTask.SearchResult> {
    public final PickupLocationHandler args;

    public HistoryNearbyCallback(PickupLocationHandler args) {
        this.args = args;
    }

    @Override
    public final void onResult(AddressLookupTask.SearchResult addressSearchResult) {
        if (addressSearchResult != null) {
            Address address = addressSearchResult.address;
            if (address != null && address.getLocation() != null) {
                address.setDisplay(address.getDisplay() + " " + TaxiApp.appContext.getString(R.string.menu_history_nearby_destination));
                TravelHistoryAdapter owner = this.args.adapter;
                History history = this.args.history;
                // The DAO is opened on the adapter's context before updatePoint and closed right
                // after the update.
                HistoryDao historyDao = new HistoryDao(owner.context);
                historyDao.open();
                historyDao.updatePoint(history.getWorkId(), history.getPoint());
                historyDao.close();
            }
        }
    }
}
