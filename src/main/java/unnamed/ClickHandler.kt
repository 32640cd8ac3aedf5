/*
 * Click listener whose type code picks the action: type 0 treats the target as MainActivity, hides
 * its overlay and notifies it, and any other type treats the target as LoginMessageFragment and
 * either opens the support screen or shows a time-limit dialog.
 */
package unnamed

import android.content.Context
import android.view.View
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.callcar.MainActivity
import com.obtetec.gettaxi.login.LoginMessageFragment

class ClickHandler(
    val target: Any,
    val type: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    // A target that does not match its type code makes the cast below throw ClassCastException.
    when (type) {
      0 -> {
        val activity = target as MainActivity
        val overlay = activity.overlayView!!
        overlay.visibility = View.GONE
        activity.onOverlayHidden()
      }
      else -> {
        val fragment = target as LoginMessageFragment
        // Open the support page only when more than a day has passed since the stored time
        if (System.currentTimeMillis() -
            fragment.hostContext.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getLong("SmsCsSupport", 0L) > 86400000L) {
          fragment.showFragment(ContentFragment(), "smsFailureCSFragment")
        } else {
          DialogHelper.showDialogForResult(
              fragment.hostContext,
              fragment.resourceContext.getString(R.string.note),
              fragment.resourceContext.getString(R.string.login_register_sms_failure_cs_time_limit),
              fragment.resourceContext.getString(R.string.understand),
              DismissOnClickListener())
        }
      }
    }
  }
}
