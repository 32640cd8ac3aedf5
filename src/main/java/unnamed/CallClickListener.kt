package unnamed

import android.view.View

/** The shop map's call button (agent mode): calls the contact phone that its opener handed in. */
class CallClickListener(val fragment: ShopMapFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val phone = fragment.binding.contactPhoneText.text.toString()
        // An empty contact phone makes the tap do nothing.
        if (phone.isNotEmpty()) {
            TaxiHelper.showCallDialog(fragment.activity, phone, "1")
        }
    }
}
