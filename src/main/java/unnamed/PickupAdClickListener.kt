/*
 * Handles the dialog's go button. When a pickup page id is set, it calls handleAdAction with
 * action 3 and the page URL, or with action 2 and the id, and then dismisses the dialog.
 */
package unnamed

import android.content.DialogInterface
import com.obtetec.gettaxi.callcar.CarComing

class PickupAdClickListener(private val carComing: CarComing) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val carComing = carComing
        val pickupAdTarget = carComing.app.loginInfo.pkupPageId
        if (pickupAdTarget != null &&
            pickupAdTarget.isNotEmpty()
        ) {
            // An id of "web" with an empty URL falls through to action 2 with "web" as the id.
            if (carComing.app.loginInfo.pkupPageId == "web" &&
                carComing.app.loginInfo.pkupPageUrl.isNotEmpty()
            ) {
                val carComing1 = carComing
                carComing1.handleAdAction(carComing1, 3, carComing.app.loginInfo.pkupPageUrl, "")
            } else {
                val carComing1 = carComing
                carComing1.handleAdAction(carComing1, 2, carComing.app.loginInfo.pkupPageId, "")
            }
        }
        dialog.dismiss()
    }
}
