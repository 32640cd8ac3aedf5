package unnamed;

import com.obtetec.gettaxi.data.Address;

import java.util.ArrayList;

/**
 * Completes a lone suggestion that had only a label: the address found for the label fills in
 * its name and address, then the suggestions are shown. Nothing found shows them as they were.
 */
public final class PlaceLookupHandler implements ResultCallback5<Address> {
    public final PlaceAutocompleteAdapter adapter;
    public final ArrayList items;
    public final ArrayList shown;

    public PlaceLookupHandler(PlaceAutocompleteAdapter adapter, ArrayList items, ArrayList shown) {
        this.adapter = adapter;
        this.items = items;
        this.shown = shown;
    }

    @Override
    public void onResult(Address address) {
        // Only the first suggestion is completed; an empty list gets nothing.
        if (address != null && !items.isEmpty()) {
            PlaceItem item = (PlaceItem) items.get(0);
            // Missing parts become "", never null.
            item.name = address.getDisplay() != null ? address.getDisplay() : "";
            item.address = address.getAddress() != null ? address.getAddress() : "";
            item.label = item.address;
            item.placeId = item.name;
            // The completed item is no longer a no-result row.
            item.noResult = false;
        }
        // Always runs, so the suggestions appear even when no address was found.
        adapter.setItems(shown);
    }
}
