package unnamed

import android.view.View
import com.obtetec.gettaxi.bean.CarTypePrice
import com.obtetec.gettaxi.data.BookingOtherFee

/** Fee id whose choice adds a welcome sign, shown and edited in the sheet's welcome sign block. */
private const val WELCOME_SIGN_FEE_ID = 208

/**
 * Recomputes the sheet's total as the chosen car type's price plus every chosen fee, and shows
 * the welcome sign block while its fee is chosen.
 */
fun BookingOptionsFragment.refreshSelection() {
    // Without car types the base is the price the sheet was given.
    var total = if (carTypeItems.isNotEmpty()) {
        // The row's price text is parsed, and text that is not a whole number counts as 0. E.g.
        // "500" with fees 100 and 50 gives 650.
        carTypeItems[0].price.toIntOrNull() ?: 0
    } else {
        arguments?.getInt("price", 0) ?: 0
    }
    var welcomeSign = false
    for (item in otherFeeItems) {
        val fee = item.payload as BookingOtherFee
        total += fee.price
        if (fee.id == WELCOME_SIGN_FEE_ID) {
            welcomeSign = true
        }
    }
    totalPrice = total
    binding.welcomeSignLayout.visibility = if (welcomeSign) View.VISIBLE else View.GONE
    // The texts are set only while the block shows.
    if (welcomeSign) {
        binding.welcomeSignTitleText.text = welcomeSignTitle
        binding.welcomeSignMsgText.text = welcomeSignMsg
    }
}

/** Drops the chosen fees and messages; the car type stays, since one is always chosen. */
fun BookingOptionsFragment.clearSelection() {
    otherFeeItems.clear()
    selectedMsgItems.clear()
    // The adapters may not exist yet, so each is refreshed only when present.
    otherFeesAdapter?.notifyDataSetChanged()
    msgAdapter?.notifyDataSetChanged()
    refreshSelection()
}

/** Hands the choices to [BookingOptionsFragment.callback] and closes the sheet. */
fun BookingOptionsFragment.confirmSelection() {
    if (carTypeItems.isNotEmpty()) {
        selectedCarTypePrice = carTypeItems[0].payload as CarTypePrice
    }
    // Fresh lists, so later changes to the sheet's choices do not reach what the callback got.
    selectedOtherFees = ArrayList(otherFeeItems.map { it.payload as BookingOtherFee })
    selectedMsgList = ArrayList(selectedMsgItems.map { it.name })
    callback?.onOptionsConfirmed(selectedCarTypePrice, selectedOtherFees, selectedMsgList, totalPrice)
    popBackStackOrFinish()
}
