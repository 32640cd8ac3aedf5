/*
 * RecyclerView adapter that inflates item_invited rows. Each row is filled with an invited entry's
 * phone and with its reason followed by its note. The items and context come from BaseListAdapter.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.energyworldlmited.save.R

import java.util.ArrayList

class InvitedListAdapter (context: Context?, list: ArrayList<*>?) : BaseListAdapter(context, list) {

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // parent's layout params still apply.
        val view = LayoutInflater.from(context).inflate(R.layout.item_invited, viewGroup, false)
        return InvitedViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only because every holder is created by onCreateViewHolder above.
        val holder = viewHolder as InvitedViewHolder
        val invited = items[position]
        holder.phoneText.text = invited.phone
        holder.phoneText.setTextColor(context.resources.getColor(R.color.text_comment))
        // Reason and note are joined with a single space.
        holder.reasonText.text = invited.reason + " " + invited.note
    }

    class InvitedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val phoneText: TextView = itemView.findViewById(R.id.text_phone)
        val reasonText: TextView = itemView.findViewById(R.id.text_reason)
    }
}
