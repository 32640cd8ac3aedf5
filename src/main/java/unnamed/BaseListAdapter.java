/*
 * Keeps a list of items for a RecyclerView adapter and redraws the whole list after each change.
 * Subclasses supply the view holders and the binding. add, addAll, clear and setItems change the
 * list while holding lock, then call notifyDataSetChanged after releasing it.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final Context context;
    /**
     * Can become null through setItems. getItemCount and clear handle null; add and addAll need a
     * non-null list.
     */
    public ArrayList<T> items = new ArrayList<>();

    public final Object lock = new Object();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public BaseListAdapter(Context context, ArrayList<T> selections) {
        this.context = context;
        // Keeps the caller's own list, so later changes the caller makes to it show up here
        // without a notification.
        this.items = selections;
    }

    public final void add(Serializable serializable) {
        synchronized (this.lock) {
            this.items.add((T) serializable);
        }
        notifyDataSetChanged();
    }

    public final void addAll(Collection<? extends T> collection) {
        synchronized (this.lock) {
            this.items.addAll(collection);
        }
        notifyDataSetChanged();
    }

    public final void clear() {
        synchronized (this.lock) {
            ArrayList<T> arrayList = this.items;
            if (arrayList != null) {
                arrayList.clear();
            }
        }
        notifyDataSetChanged();
    }

    public void setItems(ArrayList<T> list) {
        synchronized (this.lock) {
            this.items = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        ArrayList<T> arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public final long getItemId(int position) {
        // IDs equal positions, so an item's ID changes whenever items before it are added or
        // removed.
        return (long) position;
    }
}
