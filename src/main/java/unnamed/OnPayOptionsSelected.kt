package unnamed

import com.obtetec.gettaxi.bean.PaySigningBean
import com.obtetec.gettaxi.bean.PpeNegoMsgBean
import com.obtetec.gettaxi.data.Address

/**
 * Told which signing a signing page settled on: its payUi, the signing, the negotiated price and
 * the negotiated pickup and drop-off (null when there is no negotiation).
 */
interface OnPayOptionsSelected {
    /**
     * payUi is always given, while the other three may be null.
     */
    fun onOptionsSelected(payUi: Int, paySigning: PaySigningBean?, negoMsg: PpeNegoMsgBean?, addresses: ArrayList<Address>?)
}
