package unnamed

import android.view.View
import com.obtetec.gettaxi.pay.select.PaySelectActivity

/**
 * Info button of the signing list: explains, in the pay screen's dialog, how to get a signing bill.
 */
class RetryClickListener(@JvmField val fragment: SigningPayFragment, @JvmField val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val host = fragment.hostActivity
        // Only a PaySelectActivity host can show this dialog. With any other host, or none, the
        // click does nothing.
        if (host is PaySelectActivity) {
            PaySelectActivity.showNoSigningBillDialog(host)
        }
    }
}
