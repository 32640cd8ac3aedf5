/*
 * Background task that posts a payment-change request as JSON and reports whether the server
 * answered with status 200. It reads the first PaymentRequest and fills either cash fields or
 * deduction fields. It adds app, token and location fields before posting, and onPostExecute
 * passes the result to the listener on the main thread.
 */
package unnamed

import android.location.Location
import android.os.AsyncTask
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.TaxiApp
import org.json.JSONObject
import java.util.Locale

class PaymentChangeTask(
    val app: TaxiApp,
    val listener: ResultCallback5<Boolean>
) : AsyncTask<PaymentChangeTask.PaymentRequest, Void, Boolean>() {

    protected override fun doInBackground(vararg request: PaymentRequest): Boolean? {
        val nc =
            HttpRequest()
        val paymentRequest = request[0]
        try {
            val input = JSONObject()
            input.put("phone", app.regionInfo!!.phone)
            if (paymentRequest.cashPayment) {
                input.put("cmd", "pay_change_cash")
                input.put("reject_pay_change", paymentRequest.rejectPayChange)
            } else {
                input.put("pay_mode", paymentRequest.payMode)
                input.put("pay_cmd", "deduct")
                input.put("subject", "fare")
            }
            input.put("appId", app.getString(R.string.appTypeNew))
            input.put("os_type", "android")
            input.put("tokenFcm", app.fcmToken)
            input.put("wid", paymentRequest.wid)

            val location: Location? = TaxiHelper.getBestLocation(app)
            // Coordinates use six decimals; with no location, both fields are sent as empty
            // strings.
            input.put("user_x", (if (location != null) String.format(Locale.TAIWAN, "%.6f", location.longitude) else ""))
            input.put("user_y", (if (location != null) String.format(Locale.TAIWAN, "%.6f", location.latitude) else ""))

            nc.url = "https://payments.example/payCenter/cgi/get.do/widPayChange"
            nc.post(input.toString(), HttpRequest.JSON_MEDIA_TYPE)
            // A body that is not JSON throws here, and the catch turns that into a null result
            // even on status 200.
            JSONObject(nc.response)

            val statusCode: Int = nc.statusCode
            if (statusCode == 200) {
                return true
            }
        } catch (e: Exception) {
            // do nothing
        }
        // A non-200 status or any exception ends here, so the listener receives either true or
        // null.
        return null
    }

    protected override fun onPostExecute(result: Boolean?) {
        super.onPostExecute(result)
        listener.onResult(result)
    }

    class PaymentRequest @JvmOverloads constructor(
        val wid: String,
        val payMode: String,
        val cashPayment: Boolean,
        val rejectPayChange: Boolean
    )
}
