package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.obtetec.gettaxi.pay.select.PaySelectActivity

/**
 * The complete button of the company-signing tab: on the company account form it submits the form
 * (which returns the pay-select result itself); on the e-bills it returns the chosen signing, its
 * negotiation and the negotiated points as the pay-select result.
 */
class ClickListener(val fragment: PaymentMethodFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.activity ?: return
        // On page 1 with the signing form attached, the form submits instead and returns its own
        // result.
        if (fragment.binding.viewPager.currentItem == 1 && fragment.selectionState.isAdded) {
            SigningSubmitListener(fragment.selectionState).onClick(v)
            return
        }
        // The result reuses the launching intent, so any extras it came with are returned too.
        val intent = activity.intent
        val bundle = Bundle()
        bundle.putInt("paymethod", fragment.selectedPayMethodUi)
        bundle.putSerializable("signing", fragment.paySigningBean)
        bundle.putSerializable("nego", fragment.ppeNegoMsgBean)
        // Without addresses the key is left alone, so an incoming point stays.
        if (fragment.addresses != null) {
            bundle.putSerializable("point", fragment.addresses)
        }
        // Put as null to overwrite any welfare or offset that the launching intent carried.
        bundle.putSerializable("selectedWelfare", null)
        bundle.putSerializable("selectedOffset", null)
        if (activity is PaySelectActivity) {
            val groupKey = activity.selectedPayGroupKey
            // modeSwitch is sent only for a non-empty group key.
            if (groupKey != null && groupKey.length > 0) {
                bundle.putString("modeSwitch", groupKey)
            }
        }
        intent.putExtras(bundle)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
