/*
 * Takes an optional prepaid balance and writes it into the page's balance text; a balance of 12.5
 * shows as "$12.5", and a null result shows "--".
 */
package unnamed

import com.obtetec.gettaxi.bean.PrePayBalanceP2
import com.obtetec.gettaxi.pay.PayMpayMainPage

/**
 * Shows the discount-point balance on the pay main page.
 */
class BalanceObserver(@JvmField val page: PayMpayMainPage) : ResultCallback5<PrePayBalanceP2?> {
    override fun onResult(result: PrePayBalanceP2?) {
        if (result != null) {
            page.dpointBalanceText.text =
                "$" + result.balance.toString()
        } else {
            page.dpointBalanceText.text = "--"
        }
    }
}
