/*
 * When the dialog button is clicked, opens a URL in a browser. The URL is the login info's booking
 * term if the dispatch state has a non-empty book id, and otherwise the car_coming_cancel_term
 * string. A null or empty URL opens nothing. Chrome is tried first, and if no activity handles
 * that, the intent is sent again without a package.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

import com.energyworldlmited.save.R
import com.obtetec.gettaxi.callcar.CarComing

class CarComingCancelListener(val carComing: CarComing) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val url = if (carComing.dispatchState != null && carComing.dispatchState!!.getBookWid() != null && carComing.dispatchState!!.getBookWid().isNotEmpty()) carComing.app.loginInfo.bookingTerm else carComing.app.getString(R.string.car_coming_cancel_term)
        if (url == null || url.isEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        try {
            intent.setPackage("com.android.chrome")
            carComing.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            // Clearing the package lets any app that handles ACTION_VIEW take the intent; a second
            // failure is only printed.
            intent.setPackage(null)
            try {
                carComing.startActivity(intent)
            } catch (e2: ActivityNotFoundException) { e2.printStackTrace() }
        }
    }
}
