package unnamed

import android.os.AsyncTask
import com.obtetec.gettaxi.TaxiApp

/**
 * Fetches the phone's rental auth token (SignInTask.fetchAuthToken) into app.rentAuthToken, ""
 * when the rental server refuses it, then hands it to the callback.
 */
class RentAuthTokenTask(val app: TaxiApp, val callback: ResultCallback5<Any?>) : AsyncTask<Void?, Void?, String?>() {

    /**
     * Any exception gives null; the app field then holds "" while the callback still receives
     * null.
     */
    override fun doInBackground(vararg params: Void?): String? = try {
        SignInTask.fetchAuthToken(app)
    } catch (e: Exception) {
        null
    }

    override fun onPostExecute(result: String?) {
        app.rentAuthToken = result ?: ""
        callback.onResult(result)
    }
}
