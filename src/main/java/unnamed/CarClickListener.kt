package unnamed

import android.os.Bundle
import android.view.View
import com.energyworldlmited.save.R
import com.obtetec.util.ClickableRecyclerView

/**
 * A tap on a picture of a car row opens the order screen of that car, like the row's order
 * button; [bundle] carries the car id and itinerary date.
 */
class CarClickListener(
    @JvmField val binding: ItemRentalCarBinding,
    @JvmField val bundle: Bundle
) : ClickableRecyclerView.ItemClickListener {

    override fun onItemClick(view: View, position: Int) {
        // The same prebuilt bundle is passed on every tap; the position is not used.
        NavigationHelper.findNavController(binding.layoutCar)
            .navigate(R.id.action_to_orderFragment, bundle, null)
    }
}
