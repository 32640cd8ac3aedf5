package unnamed

import com.obtetec.gettaxi.bean.PpeNegoMsgBean

/**
 * Takes the negotiation serial checked for a QR-paper signing and keeps the message with that
 * serial as the fragment's negoMsg; the fragment's listener is then told either way.
 */
class SigningMatchListener(
    @JvmField val messages: ArrayList<PpeNegoMsgBean>,
    @JvmField val fragment: SigningPayFragment
) : ResultCallback5<Int?> {
    override fun onResult(result: Int?) {
        // A null serial, or one that matches no message, keeps the previous negoMsg.
        if (result != null) {
            for (message in messages) {
                // The first message with the serial wins; later duplicates are ignored.
                if (message.sn == result) {
                    fragment.negoMsg = message
                    break
                }
            }
        }
        // Called whether or not a message matched.
        fragment.notifyNegoAddresses()
    }
}
