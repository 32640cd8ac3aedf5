/*
 * Shows a list of signing-company entries as RecyclerView rows, each with the company name and
 * company id at 16sp. onCreateViewHolder inflates item_signing_detail into a
 * SigningDetailViewHolder, which looks up both text views once. onBindViewHolder then fills those
 * views from the item at the given position.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.bean.SigningTaxCinfo

class SigningDetailAdapter(context: Context, list: ArrayList<SigningTaxCinfo?>) :
    BaseListAdapter<SigningTaxCinfo?, RecyclerView.ViewHolder>(context, list) {
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because onCreateViewHolder only returns this holder type.
        val sigingHolder = viewHolder as SigningDetailViewHolder
        // The list type allows nulls, but a null entry at a bound position throws here.
        val cinfo = items[i]!!
        sigingHolder.companyNameView.text = cinfo.companyName
        sigingHolder.companyNameView.textSize = 16f
        sigingHolder.companyIdView.text = cinfo.companyId
        sigingHolder.companyIdView.textSize = 16f
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_signing_detail, viewGroup, false)
        return SigningDetailViewHolder(view)
    }

    class SigningDetailViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val companyNameView: TextView
        val companyIdView: TextView

        /**
         * Looks up the views once per holder, so binds reuse them instead of searching the layout
         * again.
         */
        init {
            companyNameView = itemView.findViewById(R.id.text_signing)
            companyIdView = itemView.findViewById(R.id.text_no)
        }
    }
}
