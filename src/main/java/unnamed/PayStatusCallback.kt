package unnamed

import com.obtetec.gettaxi.bean.QRSigningItem

/**
 * Receives the e-bill QR items (enabled, used, then extra enabled ones), keeps the enabled ones on
 * the fragment and picks the one of the chosen signing, then matches the signing list again.
 */
class PayStatusCallback(@JvmField val fragment: SigningPayFragment) :
    ResultCallback5<ArrayList<ArrayList<QRSigningItem>>?> {
    override fun onResult(result: ArrayList<ArrayList<QRSigningItem>>?) {
        // A missing or empty result leaves the current items and choice unchanged.
        if (result == null || result.size == 0) {
            return
        }
        fragment.qrSigningItems.clear()
        fragment.qrSigningItems.addAll(result[0])
        // The used list at index 1 is skipped; only the enabled lists are kept.
        if (result.size >= 3) {
            fragment.qrSigningItems.addAll(result[2])
        }
        for (item in fragment.qrSigningItems) {
            // When no item matches, the previously chosen qrSigningItem stays.
            if (item.ppId == fragment.signingId) {
                fragment.qrSigningItem = item
                break
            }
        }
        fragment.showPayMethods()
    }
}
