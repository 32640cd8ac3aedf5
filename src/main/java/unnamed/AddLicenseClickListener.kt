/*
 * Opens a FileUploadFragment over the license-adding fragment each time the listened view is
 * clicked.
 */
package unnamed

import android.view.View
import com.obtetec.gettaxi.rent.more.RentalMoreAccountAddLicenseFragment

class AddLicenseClickListener(private val fragment: RentalMoreAccountAddLicenseFragment): View.OnClickListener {
    override fun onClick(view: View) {
        FileUploadFragment(4).show(fragment, 0)
    }
}
