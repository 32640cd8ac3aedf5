package unnamed

import android.content.Intent
import android.net.Uri

import com.energyworldlmited.save.R
import com.obtetec.gettaxi.callcar.CarComing
import com.obtetec.gettaxi.menu.CouponTabDialogListener
import com.obtetec.gettaxi.menu.EnterCouponFragment

import java.util.ArrayList

import org.json.JSONObject

/**
 * Serves two callbacks: a list result refreshes the CarComing target, a string result handles a
 * promo code check for a coupon fragment.
 */
class PromoCodeResponseHandler(val target: Any?) : ResultCallback, StringCallback {
    override fun accept(result: Any?) {
        val list = result as ArrayList<*>?
        val carComing = target as CarComing
        val stateCode = CarComing.stateCode
        carComing.refreshStatus()
    }

    /**
     * The progress dialog is dismissed first, so it closes whatever the response holds.
     */
    override fun accept(msg: String) {
        val fragment = target as EnterCouponFragment
        DialogHelper.dismissProgressDialog()
        try {
            val response = JSONObject(msg)
            if ((response.length() > 0) && response.optBoolean("IsOk")) {
                // A coupon code shows its message in a dialog; an affiliate code opens its url,
                // and an empty url does nothing.
                if (response.optString("PromoCodeType") == fragment.couponKey) {
                    val encouponstr = response.optString("Message")
                    DialogHelper.showDialogForResult(fragment.activity, fragment.app.getString(R.string.note), encouponstr, fragment.app.getString(R.string.menu_coupon_check_coupon), CouponTabDialogListener(fragment))
                } else {
                    if (response.optString("PromoCodeType") == fragment.affiliateKey) {
                        if (response.optString("PromoUrl").length > 0) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(response.optString("PromoUrl")))
                            fragment.startActivity(intent)
                        }
                    }
                }
            } else
                EnterCouponFragment.showCouponCheckResult(fragment, if (response.optString("Message") != null) response.optString("Message") else fragment.app.getString(R.string.no_resp))
        } catch (e: Exception) {
            // A response that fails to parse shows no_resp, but only while the host activity is
            // still active.
            if (!fragment.hostActivity.isInactive()) {
                EnterCouponFragment.showCouponCheckResult(fragment, fragment.app.getString(R.string.no_resp))
            }
        }
    }
}
