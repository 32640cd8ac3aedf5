/*
 * Base ViewHolder whose item view must be a ViewGroup, for subclasses to extend.
 */
package unnamed

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class ViewGroupViewHolder(itemView: ViewGroup) : RecyclerView.ViewHolder(itemView)
