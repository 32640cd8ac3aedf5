/*
 * Adapter base that keeps a filtered copy of its items and reports only that copy's size as the
 * item count. setItems replaces the items and reapplies the current filter text. applyFilter keeps
 * the items whose route name contains every space-separated term, or copies all items when the
 * text is null or empty, then notifies observers. Whenever a filter is set, the items must be
 * BookingPartnerRoute instances, because each one is cast to that type.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.obtetec.gettaxi.data.BookingPartnerRoute;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List adapter whose items are filtered by the space-separated terms of a filter text.
 */
public abstract class FilterableListAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseListAdapter<T, VH> {

    public CharSequence filterText;

    public ArrayList<T> filtered;

    public FilterableListAdapter(final Context context) {
        super(context);
    }

    @Override
    public final synchronized void setItems(final ArrayList<T> items) {
        this.items = items;
        applyFilter(filterText);
    }

    public final void applyFilter(final CharSequence filterText) {
        this.filterText = filterText;
        if (filterText != null && filterText.length() != 0) {
            filtered = new ArrayList<>(items.size());
            for (final T item : items) {
                // Keep a route only if its name contains every term.
                final BookingPartnerRoute route = (BookingPartnerRoute) item;
                // The match is case-sensitive. Splitting "a  b" on single spaces yields ["a", "",
                // "b"]; the empty term is contained in every name, so extra spaces never exclude
                // an item.
                final List<String> terms = new ArrayList<>(Arrays.asList(filterText.toString().split(" ")));
                boolean display = true;
                for (final String term : terms) {
                    if (!route.getName().contains(term)) {
                        display = false;
                        break;
                    }
                }
                if (display) {
                    filtered.add(item);
                }
            }
        } else {
            filtered = new ArrayList<>(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // Before the first setItems or applyFilter call, filtered is null and the count is 0.
        if (filtered != null) {
            return filtered.size();
        } else {
            return 0;
        }
    }
}
