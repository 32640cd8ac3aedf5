/*
 * List adapter that shows one picture per row, with each item taken as a string image source that
 * Glide loads into the row's image view. Row bindings are created by looking up the generated
 * binding class's static inflate method through reflection and calling it with the parent's
 * inflater.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.obtetec.gettaxi.databinding.ItemRentalCarPicturesBinding

class RentalCarPicturesAdapter : ItemListAdapter() {

    override fun createBinding(parent: ViewGroup): ItemBinding {
        // The binding is created through its static inflate(LayoutInflater, ViewGroup, boolean) method
        val inflated = ItemRentalCarPicturesBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false)
            ?: throw NullPointerException("null cannot be cast to non-null type com.obtetec.gettaxi.databinding.ItemRentalCarPicturesBinding")
        return inflated as ItemRentalCarPicturesBinding
    }

    override fun bindItem(holder: ItemBinding, position: Int) {
        val binding = holder as ItemRentalCarPicturesBinding
        val item = getItem(position) as String
        // Loading into the same view replaces any earlier request for that view, which matters
        // when rows are recycled.
        Glide.with(binding.root.context).load(item).into(binding.image)
    }

}
