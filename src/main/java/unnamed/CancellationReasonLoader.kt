/*
 * Fetches passenger cancellation reasons over HTTP on a background thread and hands them to the
 * listener once done. doInBackground parses a JSON array response into CancellationReason items.
 * onPostExecute then delivers the list, or null when the status isn't 200 or any exception occurs.
 */
package unnamed

import android.content.Context
import android.os.AsyncTask
import com.obtetec.gettaxi.TaxiApp
import org.json.JSONArray
import org.json.JSONObject

class CancellationReasonLoader(private val listener: ReasonListConsumer):AsyncTask<Void?, Void?, ArrayList<CancellationReasonLoader.CancellationReason>?>() {
    override fun doInBackground(vararg params: Void?): ArrayList<CancellationReason>? {
        val client= HttpRequest()
        try
        {
            val context: Context? = TaxiApp.appContext
            val url="https://feservice.rides.example/api/passgener/v1/CancellationFee/GetCancellationReasons?cancellerType=passenger"
            client.url=url
            client.get()
            // Non-200 statuses fall through to the null return.
            if(client.statusCode==200)
            {
                var ryArray= JSONArray(client.response)
                var allItems=ArrayList<CancellationReason>()
                for (i in 0 until ryArray.length())
                {
                    // Elements that are not JSON objects are skipped.
                    ryArray.optJSONObject(i)?.apply {
                        allItems.add(CancellationReason(this))
                    }
                }
                return allItems
            }
        }catch (ex:Exception)
        {
            // any failure yields no result
        }
        return null
    }

    override fun onPostExecute(result: ArrayList<CancellationReason>?) {
        super.onPostExecute(result)
        listener.onResult(result)
    }


    class CancellationReason(jsonObj:JSONObject)
    {
        /**
         * A missing label yields an empty string; a missing isOther yields false.
         */
        val label: String=jsonObj.optString("label")
        val other=jsonObj.optBoolean("isOther",false)
    }
}
