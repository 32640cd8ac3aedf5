/*
 * Fetches the memo field type and option list for one ID on a background thread, then hands them
 * to a PpeMemoOptionCallback on the main thread. doInBackground puts the ID into the path and
 * sends a GET. On HTTP 200 it builds a Result. Any other status, or any exception, gives the
 * callback null.
 */
package com.obtetec.gettaxi.asynctask

import android.net.Uri
import android.os.AsyncTask
import com.obtetec.gettaxi.TaxiApp
import java.io.Serializable
import java.net.HttpURLConnection
import org.json.JSONObject
import unnamed.HttpRequest
import unnamed.PpeMemoOptionCallback

class GetPpeMemoOption(app: TaxiApp, private val listener: PpeMemoOptionCallback): AsyncTask<String, Void, GetPpeMemoOption.Result>() {

    inner class Result(val memoFieldType: String, var optionList: ArrayList<String>): Serializable

    override fun doInBackground(vararg ppeId: String): Result? {
        val httpRequest = HttpRequest()
        try {
            // Only the first string argument is used, and it replaces the {ppid} placeholder in
            // the path.
            httpRequest.url = Uri.parse("https://api.example/api/pp/v1/PpeMemoOpt/{ppid}".replace("{ppid}", ppeId[0])).buildUpon().toString()
            httpRequest.get()
            if (httpRequest.statusCode == HttpURLConnection.HTTP_OK) {
                val jo = JSONObject(httpRequest.response)
                val memoFieldType = jo.optString("memoFieldType")

                // options starts empty, so a missing or empty array still yields a Result, with an
                // empty list.
                val options: ArrayList<String> = ArrayList()
                val ary = jo.optJSONArray("options")
                if (ary != null && ary.length() > 0) {
                    var i = 0
                    val iEnd = ary.length()
                    while (i < iEnd) {
                        options.add(ary.optString(i))
                        i++
                    }
                }
                return Result(memoFieldType!!, options)
            }
        } catch (ignored: Exception) { }

        return null
    }

    override fun onPostExecute(result: Result?) {
        super.onPostExecute(result)
        listener.onResult(result)
    }
}
