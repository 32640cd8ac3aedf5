package unnamed

import android.view.View
import com.obtetec.gettaxi.pay.PayMpayPaperSigning

/**
 * Calls customer service once the bill picture is uploaded; without call permission it asks for it.
 */
class PaperSigningCallCsClickListener(val activity: PayMpayPaperSigning) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Without call permission nothing is dialled here; only the request is made.
        if (activity.hasCallPhonePermission()) {
            TaxiHelper.showCallDialog(activity, activity.app.loginInfo.serviceTel, "9")
        } else {
            activity.requestCallPermission()
        }
    }
}
