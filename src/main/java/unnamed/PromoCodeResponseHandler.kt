/*
 * Parses the JSON reply to a promo code check and acts on the given EnterCouponFragment after
 * dismissing the progress dialog. When IsOk is true, a PromoCodeType equal to couponKey shows
 * Message in a dialog. A type equal to affiliateKey opens a non-empty PromoUrl with ACTION_VIEW,
 * and any other type does nothing. An empty object or a false IsOk passes Message to
 * showCouponCheckResult.
 */
package unnamed

import android.content.Intent
import android.net.Uri

import com.energyworldlmited.save.R
import com.obtetec.gettaxi.menu.CouponTabDialogListener
import com.obtetec.gettaxi.menu.EnterCouponFragment

import org.json.JSONObject

/**
 * Handles the reply of a promo code check for the coupon entry fragment.
 */
class PromoCodeResponseHandler(val target: Any?) : StringCallback {
    override fun onResult(result: String) {
        val fragment = target as EnterCouponFragment
        DialogHelper.dismissProgressDialog()
        try {
            val response = JSONObject(result)
            // optBoolean returns false when IsOk is missing, so a reply without it counts as a
            // failure.
            if ((response.length() > 0) && response.optBoolean("IsOk")) {
                if (response.optString("PromoCodeType") == fragment.couponKey) {
                    val encouponstr = response.optString("Message")
                    DialogHelper.showDialogForResult(fragment.activity, fragment.app3.getString(R.string.note), encouponstr, fragment.app3.getString(R.string.menu_coupon_check_coupon), CouponTabDialogListener(fragment))
                } else {
                    if (response.optString("PromoCodeType") == fragment.affiliateKey) {
                        if (response.optString("PromoUrl").length > 0) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(response.optString("PromoUrl")))
                            fragment.startActivity(intent)
                        }
                    }
                }
            } else
                EnterCouponFragment.showCouponCheckResult(fragment, if (response.optString("Message") != null) response.optString("Message") else fragment.app3.getString(R.string.no_resp))
        } catch (e: Exception) {
            // Any exception, whether from malformed JSON or from startActivity, shows the
            // no-response text, but only while the activity is neither finishing nor destroyed.
            if (!fragment.activity.isFinishing && !fragment.activity.isActivityDestroyed()) {
                EnterCouponFragment.showCouponCheckResult(fragment, fragment.app3.getString(R.string.no_resp))
            }
        }
    }
}
