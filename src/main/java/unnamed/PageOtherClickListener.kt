/*
 * Click listener that sends CarComing to the "Other" page, with both extra arguments null.
 */
package unnamed

import android.view.View
import com.obtetec.gettaxi.callcar.CarComing
import com.obtetec.gettaxi.data.Page

/**
 * View.OnClickListener for "Other" page navigation.
 */
class PageOtherClickListener(
    val carComing: CarComing
) : View.OnClickListener {

    override fun onClick(view: View) {
        carComing.goToPage(Page.PAGE_OTHER, null, null)
    }
}
