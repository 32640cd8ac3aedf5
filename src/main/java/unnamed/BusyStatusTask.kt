/*
 * Runs a background form POST that sends one coordinate and returns the flag names reported busy.
 * doInBackground builds the request and filters the JSON reply, then onPostExecute passes the
 * resulting list, or null after any failure, to listener.
 */
package unnamed

class BusyStatusTask(
    val listener: ResultCallback5<java.util.ArrayList<kotlin.String>?>,
) : android.os.AsyncTask<kotlin.Any?, kotlin.Any?, kotlin.Any?>() {

    override fun doInBackground(
        vararg res: kotlin.Any?,
    ): kotlin.Any? {
        val param = (res as Array<com.google.android.gms.maps.model.LatLng>)
        try {
            val request = HttpRequest()
            val latLng = param[0]
            val json = org.json.JSONObject()
            // Longitude goes in gpsx and latitude in gpsy, each as a decimal string; only the
            // first coordinate in the params is sent.
            json.put("gpsx", latLng.longitude.toString())
            json.put("gpsy", latLng.latitude.toString())
            val paramsMap = java.util.HashMap<kotlin.String, kotlin.String>(1)
            paramsMap.put("json", json.toString())
            request.url = "https://blkbzy.service.example/blkBzy/cgi/get.do/blkBzyGet"
            request.postForm(paramsMap)
            val jsonResponse = org.json.JSONObject(request.response)
            val jsonArray = jsonResponse.optJSONArray("rt_dphbusy")
            val flagList = java.util.ArrayList<kotlin.String>()

            // A missing or empty rt_dphbusy array leaves the list empty rather than null.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val dphObj = jsonArray.getJSONObject(i)
                    val flagValue = dphObj.getString("val")
                    val flagValueUpper = flagValue.uppercase(locale = java.util.Locale.getDefault())
                    // The match ignores case, so "y" or "Y" in val both add that entry's flag; any
                    // other value is skipped.
                    if ("Y" == flagValueUpper) {
                        flagList.add(dphObj.getString("flag"))
                    }
                }
            }

            return flagList
        } catch (e: kotlin.Exception) {
            // Any failure, whether network, parsing or a missing key, is logged and reported to
            // the listener as null.
            CrashlyticsLogger.logDefault()
            return null
        }
    }

    override fun onPostExecute(response: kotlin.Any?) {
        val flagList = (response as java.util.ArrayList<kotlin.String>?)
        super.onPostExecute(flagList)
        this.listener?.onResult(flagList)
    }
}
