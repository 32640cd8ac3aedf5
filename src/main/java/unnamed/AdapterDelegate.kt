package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Matches items, creates view holders for them and binds them. */
abstract class AdapterDelegate<T> {
    /**
     * Receives the full item list, which may be null, to decide whether this delegate handles the
     * view type.
     */
    abstract fun matchesViewType(viewType: Int, items: List<T>?): Boolean
    abstract fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    /**
     * The payloads list carries partial-update data; it may be empty for a full bind.
     */
    abstract fun bindViewHolder(
        item: T,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    )
}
