/*
 * Pops the presenter's back stack or finishes, then opens the coupon page with an empty Bundle.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.obtetec.gettaxi.data.Page

/**
 * 點擊後切換到優惠券頁面
 */
class CouponClickListener3(val presenter: CouponPresenter) : View.OnClickListener {
    override fun onClick(view: View) {
        val data = Bundle()
        presenter.popBackStackOrFinish()
        presenter.activity.goToPage(Page.PAGE_COUPON, data, null)
    }

}
