package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obtetec.gettaxi.bean.PaySigningBean
import com.obtetec.gettaxi.bean.PpeNegoMsgBean
import com.obtetec.gettaxi.data.Address

/**
 * Pages of the company-signing tab: one signing list per tab of the fragment's tab bar, each made
 * from the fragment's own arguments. The signing a page settles on is kept on the fragment, for its
 * complete button.
 */
class PayOptionsCallbacks(val fragment: PaymentMethodFragment) : FragmentStateAdapter(fragment), OnPayOptionsSelected {

    override fun getItemCount(): Int = fragment.binding.tabLayout.tabCount

    override fun createFragment(position: Int): Fragment {
        val page = SigningPayFragment()
        page.arguments = Bundle(fragment.arguments ?: Bundle())
        page.listener = this
        return page
    }

    override fun onOptionsSelected(payUi: Int, paySigning: PaySigningBean?, negoMsg: PpeNegoMsgBean?, addresses: ArrayList<Address>?) {
        fragment.selectedPayMethodUi = payUi
        fragment.paySigningBean = paySigning
        fragment.ppeNegoMsgBean = negoMsg
        if (addresses != null) {
            fragment.addresses = addresses
        }
    }
}
