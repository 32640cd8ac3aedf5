/*
 * Terms button of the cancel dialog for codes other than DRV_TOARRIVE_OR_ARRIVE. It opens the
 * car_coming_cancel_term string as a URL, and it does nothing when that string is empty.
 */
package com.obtetec.gettaxi.callcar

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.energyworldlmited.save.R

class OpenCancelTermListenerB(@JvmField val carComing: CarComing) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, id: Int) {
        if (carComing.app.getString(R.string.car_coming_cancel_term) != null
            && (carComing.app.getString(R.string.car_coming_cancel_term)).isNotEmpty()) {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(carComing.app.getString(R.string.car_coming_cancel_term)))
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Because the intent is limited to a single browser package, a device without that
            // package throws ActivityNotFoundException. The exception is caught and a short toast
            // is shown instead.
            browserIntent.setPackage("com.android.chrome")
            try {
                carComing.startActivity(browserIntent)
            }
            catch (e: ActivityNotFoundException) {
                Toast.makeText(carComing.applicationContext, carComing.app.getString(R.string.no_browser_installed),
                    Toast.LENGTH_SHORT).show()
            }
        }
    }
}
