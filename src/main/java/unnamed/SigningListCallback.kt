package unnamed

import com.obtetec.gettaxi.bean.PaySigningBean

/**
 * Hands a non-empty signing list to the fragment, which then matches it against the QR item.
 */
class SigningListCallback : ResultCallback<ArrayList<PaySigningBean>?> {
    @JvmField
    var fragment: SigningPayFragment? = null

    override fun onResult(result: ArrayList<PaySigningBean>?) {
        // A null (failed) or empty list leaves the fragment's list and match as they were.
        if (result != null && result.size > 0) {
            // fragment must be set before a non-empty list arrives, or the !! throws.
            val signingFragment = fragment!!
            signingFragment.signingList = result
            signingFragment.matchSigningToQr()
        }
    }
}
