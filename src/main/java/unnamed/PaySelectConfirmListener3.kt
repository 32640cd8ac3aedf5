/*
 * Turns the payment selection fragment's chosen pay method, offset and pay group into the host
 * activity's result when a dialog is confirmed. A `when` picks one of three branches that differ
 * only in the pay method written. Each branch then calls the fragment's `onOffsetSelected`
 * callback, fills a Bundle, merges it into the activity's own intent, sets RESULT_OK and pops or
 * finishes. The dialog is dismissed last, and the host activity must be a PaySelectActivity.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import com.obtetec.gettaxi.pay.select.PaySelectActivity

class PaySelectConfirmListener3(val selection: PaymentSelectFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
            // Branches are tested in order, so a welfare selection wins even when the offset is a
            // pregnancy coupon. For example, paymethod 5 with no welfare and offset id
            // "taoyuanpregnantcoupon" reaches the second branch, while paymethod 5 with any other
            // offset falls to else.
            when {
                // A chosen welfare or pay method 3, 4, 7, 8 or 9 is reported as pay method 0
                selection.selectedWelfare != null || selection.selectedPaymethod == 3 ||
                        selection.selectedPaymethod == 4 ||
                        selection.selectedPaymethod == 7 ||
                        selection.selectedPaymethod == 8 ||
                        selection.selectedPaymethod == 9 -> {
                    // The callback runs before the result is built and receives the offset even
                    // when it is null.
                    if (selection.onOffsetSelected != null) {
                        selection.onOffsetSelected!!.onOffsetSelected(selection.selectedOffset)
                    }
                    val intent = selection.activity.intent
                    val bundle = BundleFactory.createBundle(0, "paymethod")
                    bundle.putBoolean("isLockOffset", selection.isLockOffset)
                    // Every branch writes selectedWelfare as null, so no welfare object travels
                    // back in the result.
                    bundle.putSerializable("selectedWelfare", null)
                    if (selection.selectedOffset != null) {
                        bundle.putSerializable("selectedOffset", selection.selectedOffset)
                    }
                    // The cast throws ClassCastException if the fragment is hosted by any other
                    // activity.
                    val selectedPayGroupKey = (selection.activity as PaySelectActivity).selectedPayGroupKey
                    // A null or empty group key leaves modeSwitch out of the result entirely.
                    if (selectedPayGroupKey != null && selectedPayGroupKey.isNotEmpty()) {
                        bundle.putString("modeSwitch", selectedPayGroupKey)
                    }
                    // The activity's existing intent is reused, so these extras are merged over
                    // whatever it was started with.
                    intent.putExtras(bundle)
                    selection.activity.setResult(Activity.RESULT_OK, intent)
                    // Navigation comes after setResult so the result is already set if the
                    // activity finishes.
                    selection.popBackStackOrFinish()
                }
                // Pregnancy coupons are reported as pay method 2
                selection.selectedOffset?.id?.equals("taoyuanpregnantcoupon") == true ||
                        selection.selectedOffset?.id?.equals("nantoupregnantcoupon") == true -> {
                    if (selection.onOffsetSelected != null) {
                        selection.onOffsetSelected!!.onOffsetSelected(selection.selectedOffset)
                    }
                    val intent = selection.activity.intent
                    val bundle = BundleFactory.createBundle(2, "paymethod")
                    bundle.putBoolean("isLockOffset", selection.isLockOffset)
                    bundle.putSerializable("selectedWelfare", null)
                    if (selection.selectedOffset != null) {
                        bundle.putSerializable("selectedOffset", selection.selectedOffset)
                    }
                    val selectedPayGroupKey = (selection.activity as PaySelectActivity).selectedPayGroupKey
                    if (selectedPayGroupKey != null && selectedPayGroupKey.isNotEmpty()) {
                        bundle.putString("modeSwitch", selectedPayGroupKey)
                    }
                    intent.putExtras(bundle)
                    selection.activity.setResult(Activity.RESULT_OK, intent)
                    selection.popBackStackOrFinish()
                }
                else -> {
                    if (selection.onOffsetSelected != null) {
                        selection.onOffsetSelected!!.onOffsetSelected(selection.selectedOffset)
                    }
                    val intent = selection.activity.intent
                    val bundle = Bundle()
                    // Unlike the other branches, the selected pay method number passes through
                    // unchanged, so 5 stays 5.
                    bundle.putInt("paymethod", selection.selectedPaymethod)
                    bundle.putBoolean("isLockOffset", selection.isLockOffset)
                    bundle.putSerializable("selectedWelfare", null)
                    if (selection.selectedOffset != null) {
                        bundle.putSerializable("selectedOffset", selection.selectedOffset)
                    }
                    val selectedPayGroupKey = (selection.activity as PaySelectActivity).selectedPayGroupKey
                    if (selectedPayGroupKey != null && selectedPayGroupKey.isNotEmpty()) {
                        bundle.putString("modeSwitch", selectedPayGroupKey)
                    }
                    intent.putExtras(bundle)
                    selection.activity.setResult(Activity.RESULT_OK, intent)
                    selection.popBackStackOrFinish()
                }
            }
            dialogInterface.dismiss()
    }
}
