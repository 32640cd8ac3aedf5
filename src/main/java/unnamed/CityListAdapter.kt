package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide

/**
 * The cities of one region on the rental home page: each row shows the city's photo and name.
 */
class CityListAdapter : ItemListAdapter() {

    override fun createBinding(parent: ViewGroup): ItemBinding =
        ItemRentalHomeCityBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun bindItem(binding: ItemBinding, position: Int) {
        // The casts assume createBinding's binding and LocationItem items. Anything else throws
        // ClassCastException.
        val row = binding as ItemRentalHomeCityBinding
        val city = getItem(position) as LocationItem
        row.textCity.text = city.name
        // A city without a photo keeps the row's placeholder image.
        city.photoUrl?.takeIf { it.isNotEmpty() }?.let {
            Glide.with(row.root.context).load(it).into(row.imageCity)
        }
    }
}
