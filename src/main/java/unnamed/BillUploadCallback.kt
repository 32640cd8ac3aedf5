/*
 * Handles the JSON reply to a bill upload on the paper-signing screen. An rt_id of "1" shows a
 * success dialog, loads the camera image into the preview, unlocks step two, enables the call
 * button and scrolls to the bottom. Any other rt_id, or a reply that fails to parse, shows a
 * failure dialog and puts those same views back in their locked state. In all three cases the
 * progress dialog is closed at the end.
 */
package unnamed

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.pay.PayMpayPaperSigning
import org.json.JSONObject

class BillUploadCallback(val activity: PayMpayPaperSigning) : StringCallback2 {

    override fun accept(s: String) {
        try {
            // A missing rt_id key or malformed JSON throws here and lands in the catch, which
            // applies the same reset as an rt_id other than "1".
            val jsonObject = JSONObject(s)
            val rt_id = jsonObject.getString("rt_id")
            if ("1" == rt_id) {
                DialogHelper.showOkDialog(
                    activity, activity.app.getString(R.string.note),
                    activity.app.getString(R.string.mpay_pay_paper_signing_bill_upload_ok)
                )
                Glide.with(activity).asDrawable().load(activity.cameraUri)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(activity.uploadImage!!)
                activity.uploadImage!!.setVisibility(View.VISIBLE)
                activity.step1Msg!!.setText(activity.app.getString(R.string.mpay_paper_signing_step1_msg_success))
                activity.step2Layout!!.setAlpha(1.0f)
                activity.callCsButton!!.setEnabled(true)
                // The scroll is posted 100 ms later instead of running at once, so it runs after
                // the view changes above.
                activity.scrollView!!.postDelayed({ activity.scrollView!!.fullScroll(View.FOCUS_DOWN) }, 100)
            } else {
                DialogHelper.showOkDialog(
                    activity, activity.app.getString(R.string.note),
                    activity.app
                        .getString(R.string.mpay_pay_paper_signing_bill_upload_failed)
                )
                // The image is cleared as well as hidden, so a picture from an earlier successful
                // upload does not stay in the view.
                activity.uploadImage!!.setImageResource(R.color.transparent)
                activity.uploadImage!!.setVisibility(View.GONE)
                activity.step1Msg!!.setText(activity.app.getString(R.string.mpay_paper_signing_step1_msg))
                activity.step2Layout!!.setAlpha(0.3f)
                activity.callCsButton!!.setEnabled(false)
            }
        } catch (ex: Exception) {
            DialogHelper.showOkDialog(
                activity, activity.app.getString(R.string.note),
                activity.app.getString(R.string.mpay_pay_paper_signing_bill_upload_failed)
            )
            activity.uploadImage!!.setImageResource(R.color.transparent)
            activity.uploadImage!!.setVisibility(View.GONE)
            activity.step1Msg!!.setText(activity.app.getString(R.string.mpay_paper_signing_step1_msg))
            activity.step2Layout!!.setAlpha(0.3f)
            activity.callCsButton!!.setEnabled(false)
        }

        // This runs after the success branch, the failure branch and the catch alike, so the
        // progress dialog closes whatever the reply was.
        DialogHelper.dismissProgressDialog()
    }
}
