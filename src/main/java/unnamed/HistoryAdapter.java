package unnamed;

import android.content.Context;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Address;

import java.util.ArrayList;

/** The destination history list: rows like {@link AddressAdapter}'s. */
public final class HistoryAdapter extends AddressAdapter {
    public HistoryAdapter(Context context, ArrayList<AddressEntry<Address, String, String>> items) {
        // Without a TaxiApp, the base adapter gets null in its place.
        super(context, items, null);
    }

    public HistoryAdapter(Context context, ArrayList<AddressEntry<Address, String, String>> items, TaxiApp app) {
        super(context, items, app);
    }
}
