/*
 * Binds CarDetail items to ItemRentalMapCarBinding rows. Each row shows the first photo, a rounded
 * info card, the car name, the company name and a price.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.energyworldlmited.save.R

class RentalMapCarAdapter : ItemListAdapter() {
    /**
     * The cast is the whole check: a null item or any item that is not a CarDetail throws
     * ClassCastException.
     */
    override fun checkItemType(item: Any?) {
        (item as CarDetail)
    }
    /**
     * Passing false as the last argument inflates the row without attaching it to the parent,
     * because the list attaches rows itself.
     */
    override fun createBinding(parent: ViewGroup): ItemBinding {
        // The binding's static inflate method is looked up by name
        return ItemRentalMapCarBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemRentalMapCarBinding
    }

    override fun bindItem(holder: ItemBinding, position: Int) {
        val binding = (holder as ItemRentalMapCarBinding)
        val item = getItem(position) as CarDetail
        // Only the first photo is loaded, and only when it is non-empty; otherwise the image view
        // is cleared.
        item.photo.firstOrNull()?.takeIf { it.isNotEmpty() }?.let {
            com.bumptech.glide.Glide.with(binding.root.context)
                .load(it)
                .into(binding.carImage)
        } ?: com.bumptech.glide.Glide.with(binding.root.context).clear(binding.carImage)
        binding.carInfoContainer.background =
            R.drawable.background_rental_round_corner_white_without_stroke.asDrawable()
        // Clips the container to the outline of its rounded background, so its contents do not
        // spill past the corners.
        binding.carInfoContainer.clipToOutline = true
        binding.carName.text = item.carName
        binding.companyName.text = item.rentalCompanyName
        val price = item.carPrice.toString()
        // The @num placeholder is replaced with the price text, so "from @num" with carPrice 1200
        // becomes "from 1200"; if the string resolves to null, the text is set to null.
        binding.price.text = R.string.rental_price.asString()?.replace("@num", price)
    }
}
