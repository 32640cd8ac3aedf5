/*
 * Applies the tip option at positions[0]: the number in its label sets retryCount and the button
 * text, and then the bottom sheet closes.
 */
package unnamed

import android.view.View
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.twdd.TWDDActivity

class TipOptionClickListener(
  @JvmField val activity: TWDDActivity,
  @JvmField val positions: IntArray,
  @JvmField val tipLabels: ArrayList<String>,
) : View.OnClickListener {


  override fun onClick(widget: View) {
    activity.dispatchCount = positions[0]
    val tipLabel       = tipLabels[positions[0]]
    // Example: "50元" parses to 50, and the button shows the tip text with "@tips" replaced by
    // "50元". "0元" and labels that are not numbers show the no-tip title, with retryCount 0.
    val cleanLabel     = tipLabel.replace("元", "")
    try {
      activity.retryCount  = Integer.parseInt(cleanLabel)
      if (activity.retryCount > 0) {
        activity.btnTip.text = activity.getString(R.string.twdd_tip).replace("@tips", tipLabel)
      } else {
        activity.btnTip.text = activity.app.getString(R.string.booking_estimate_none_tip_title)
      }
    } catch (e: NumberFormatException) {
      activity.retryCount = 0
      activity.btnTip.text = activity.app.getString(R.string.booking_estimate_none_tip_title)
    }
    activity.bottomSheet?.dismiss()
  }
}
