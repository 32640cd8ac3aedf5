package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obtetec.gettaxi.bean.PaySigningBean
import com.obtetec.gettaxi.bean.PpeNegoMsgBean
import com.obtetec.gettaxi.data.Address
import com.obtetec.gettaxi.data.PayMethod

/**
 * Pages of the company-signing tab, one per tab of the fragment's tab bar: the e-bills (0) and the
 * company account form (1, the fragment's selectionState), each made from the fragment's own
 * arguments. The signing the e-bill page settles on is kept on the fragment, for its complete
 * button.
 */
class PayOptionsCallbacks(val fragment: PaymentMethodFragment) : FragmentStateAdapter(fragment), OnPayOptionsSelected {

    /**
     * The page count follows the tab bar, so the tabs and the pages must stay equal in number.
     */
    override fun getItemCount(): Int = fragment.binding.tabLayout.tabCount

    override fun createFragment(position: Int): Fragment {
        if (position == 1) {
            // The form opens on the signing chosen before, paid for as the company account (pay UI 4).
            val form = fragment.selectionState
            // A copy of the fragment's arguments, so the added keys stay out of the fragment's own
            // bundle.
            form.arguments = Bundle(fragment.arguments ?: Bundle()).apply {
                putSerializable("signing", fragment.paySigningBean)
                putSerializable("nego", fragment.ppeNegoMsgBean)
                putInt("paymethod", PayMethod.PAY_UI_EBILL)
            }
            return form
        }
        // Every position other than 1 gets a new e-bill page that reports back to this adapter.
        val page = SigningPayFragment()
        page.arguments = Bundle(fragment.arguments ?: Bundle())
        page.listener = this
        return page
    }

    override fun onOptionsSelected(payUi: Int, paySigning: PaySigningBean?, negoMsg: PpeNegoMsgBean?, addresses: ArrayList<Address>?) {
        fragment.selectedPayMethodUi = payUi
        fragment.paySigningBean = paySigning
        fragment.ppeNegoMsgBean = negoMsg
        // A null address list keeps the addresses already held.
        if (addresses != null) {
            fragment.addresses = addresses
        }
    }
}
