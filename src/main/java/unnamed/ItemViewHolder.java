/*
 * Plain RecyclerView view holder that only wraps the item view. It declares view type 0.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE_DEFAULT = 0;

    public ItemViewHolder(View view) {
        super(view);
    }
}
