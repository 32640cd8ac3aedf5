/*
 * On click, it finds the navigation controller from the item binding's car layout and moves to the
 * order screen, passing the stored bundle as its arguments.
 */
package unnamed

import android.os.Bundle
import android.view.View

import com.energyworldlmited.save.R

class OpenOrderClickListener(
    @JvmField val binding: ItemRentalCarBinding,
    @JvmField val bundle: Bundle
) : View.OnClickListener {

    override fun onClick(view: View) {
        val controller =
            NavigationHelper.findNavController(binding.layoutCar)
        controller.navigate(R.id.action_to_orderFragment, bundle, null)
    }

}
