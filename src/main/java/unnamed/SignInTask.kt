/*
 * Signs a user in to the rental backend on a background thread and reports success to a listener
 * on the main thread. doInBackground posts the given auth token to the sign-in endpoint. A 404
 * reply starts registration: the user is registered, a fresh auth token is fetched for this
 * device, and sign-in is tried once more. A successful sign-in stores both tokens in RentalSession
 * and keeps the access token on the app. Any exception ends as false.
 */
package unnamed

import android.os.AsyncTask
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.TaxiApp
import org.json.JSONException
import org.json.JSONObject

class SignInTask(
    val authToken: String,
    val app: TaxiApp,
    val listener: SignInListener
) : AsyncTask<Void?, Void?, Boolean>() {

    /**
     * Outcome of one sign-in call: tokens on success, a not-registered marker for a 404, or
     * failure for everything else.
     */
    sealed interface SignInResult
    data object ApiNotRegistered : SignInResult
    data object ApiFail : SignInResult
    data class ApiOk(val accessToken: String, val refreshToken: String) : SignInResult

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun signIn(authToken: String): SignInResult {
            val r = HttpRequest()
            val payload = JSONObject().apply {
                put("AuthToken", authToken)
            }
            val context = TaxiApp.appContext
            r.url = "https://rental-customer.example/api/v5/auth/sign-in"
            r.post(payload.toString(), HttpRequest.JSON_MEDIA_TYPE)
            // A 200 counts as success only when both tokens are non-blank; optString returns an
            // empty string for a missing key, so either gap becomes ApiFail.
            return when (r.statusCode) {
                200 -> {
                    val json = JSONObject(r.response)
                    val accessToken = json.optString("AccessToken")
                    val refreshToken = json.optString("RefreshToken")
                    if (accessToken.isNotBlank() && refreshToken.isNotBlank()) ApiOk(accessToken, refreshToken) else ApiFail
                }
                404 -> ApiNotRegistered
                else -> ApiFail
            }
        }

        /** The phone's rental auth token (verify-uuid: this device's uuid and the member's phone); null when refused. */
        @Throws(JSONException::class)
        @JvmStatic
        fun fetchAuthToken(app: TaxiApp): String? {
            val r = HttpRequest()
            val payload = JSONObject().apply {
                put("PhoneUuid", app.uuid)
                // regionInfo must already be set or the non-null assertion throws; a missing phone
                // is sent as an empty string.
                put("Phone", app.regionInfo!!.phone ?: "")
                put("AppId", app.getString(R.string.appTypeNew))
                put("PushToken", "string")
                put("OsType", "android")
                put("PushApi", "string")
            }
            val context = TaxiApp.appContext
            r.url = "https://rental-customer.example/api/v5/user/phone/verify-uuid"
            r.post(payload.toString(), HttpRequest.JSON_MEDIA_TYPE)
            // Only a 200 reply with a non-blank AuthToken yields a token; any other status or an
            // empty field gives null.
            return if (r.statusCode == 200) {
                val json = JSONObject(r.response)
                val authToken = json.optString("AuthToken")
                if (authToken.isNotBlank()) authToken else null
            } else null
        }
    }

    @Throws(JSONException::class)
    fun registerUser(authToken: String): Boolean {
        val r = HttpRequest()
        val region = app.regionInfo
        val payload = JSONObject().apply {
            put("Name", region?.memberName ?: "")
            put("RealName", region?.memberName ?: "")
            // Birthday is sent as year-month, e.g. values 1990 and 5 give "1990-5"; with no region
            // both parts are empty and the value is just "-".
            put("Birthday", "${region?.yearOfBirth ?: ""}-${region?.monthOfBirth ?: ""}")
            put("Email", region?.email)
            put("PhotoUrl", "")
            put("IdNumber", "")
            put("FcmToken", app.fcmToken)
            put("Password", "")
            put("Address", "")
            put("AuthToken", authToken)
        }
        val context = TaxiApp.appContext
        r.url = "https://rental-customer.example/api/v5/user/register"
        r.post(payload.toString(), HttpRequest.JSON_MEDIA_TYPE)
        return when (r.statusCode) {
            200 -> {
                val result = JSONObject(r.response).optString("UserId")
                // Registration succeeds only on a 200 whose body carries a non-blank UserId.
                !(result == null || result.isBlank())
            }
            else -> false
        }
    }

    @Throws(JSONException::class)
    fun fetchAuthToken(): String? = fetchAuthToken(app)

    override fun doInBackground(vararg params: Void?): Boolean {
        return try {
            when (val result = signIn(authToken)) {
                is ApiOk -> {
                    RentalSession.accessToken = result.accessToken
                    RentalSession.refreshToken = result.refreshToken
                    app.lastState = result.accessToken
                    true
                }
                is ApiNotRegistered -> {
                    // Register first, then sign in again with a freshly verified token
                    if (!registerUser(authToken)) return false
                    val newToken = fetchAuthToken() ?: return false
                    // A second ApiNotRegistered counts as failure, so one task registers at most
                    // once.
                    when (val signInResult = signIn(newToken)) {
                        is ApiOk -> {
                            RentalSession.accessToken = signInResult.accessToken
                            RentalSession.refreshToken = signInResult.refreshToken
                            app.lastState = signInResult.accessToken
                            true
                        }
                        else -> false
                    }
                }
                else -> false
            }
        } catch (e: Exception) {
            false
        }
    }

    override fun onPostExecute(result: Boolean) {
        super.onPostExecute(result)
        // Runs on the main thread after doInBackground and hands the boolean straight to the
        // listener.
        listener.onSignInResult(result)
    }
}
