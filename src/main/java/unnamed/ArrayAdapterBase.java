package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * ListView adapter over a list that it keeps by reference, so changes made to the list by its
 * owner show after notifyDataSetChanged. Subclasses build the rows in getView.
 */
public abstract class ArrayAdapterBase<T> extends BaseAdapter {
    public final Context context;
    public ArrayList<T> items;

    public ArrayAdapterBase(Context context, ArrayList<T> items) {
        this.context = context;
        // A null list becomes an empty list of its own, so getCount returns 0 instead of throwing.
        this.items = items != null ? items : new ArrayList<T>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they change whenever the list does.
        return position;
    }
}
