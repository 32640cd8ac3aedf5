package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The view binding of one row of an [ItemListAdapter]. */
typealias ItemBinding = ViewBinding

/**
 * A list adapter over items of any type whose rows are view bindings: a subclass makes the
 * binding of a row and fills it for the item at a position.
 */
abstract class ItemListAdapter : ListAdapter<Any, ItemListAdapter.ViewHolder>(ItemDiff) {

    abstract fun createBinding(parent: ViewGroup): ItemBinding

    abstract fun bindItem(binding: ItemBinding, position: Int)

    /** Called with each item before it is bound; a subclass throws here for an item it can't show. */
    open fun checkItemType(item: Any?) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(createBinding(parent))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        checkItemType(getItem(position))
        bindItem(holder.binding, position)
    }

    public override fun getItem(position: Int): Any = super.getItem(position)

    class ViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface ItemClickListener {
        fun onItemClick(itemView: View, adapter: ItemListAdapter, itemPosition: Int)
    }

    /** Items are the same row, and unchanged, when they are equal. */
    object ItemDiff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
