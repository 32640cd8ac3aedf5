package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.obtetec.gettaxi.Signing.SigningListActivity

/**
 * Get-e-bill button of the signing list: opens the e-bill records of the chosen signing.
 */
class CancelClickListener2(@JvmField val fragment: SigningPayFragment, @JvmField val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // A detached fragment has no host activity, so the tap is dropped instead of starting a
        // screen.
        val host = fragment.hostActivity ?: return
        val intent = Intent(host, SigningListActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("signing", fragment.paySigning)
        intent.putExtras(bundle)
        host.startActivity(intent)
    }
}
