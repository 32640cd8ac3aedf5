/*
 * Fetches call-car settings in the background. It posts the phone and the last cached version,
 * takes the filter and member info from the response or from the PickTeam preferences cache,
 * caches them, and hands a CallCarResult to the callback on completion. Any exception falls back
 * entirely to cached values. If that also fails, or the server sends the fixed no-member message,
 * the callback receives null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CallCarLoader extends BaseAsyncTask {

    public final TaxiApp app;

    public final ResultCallback5<CallCarResult> callback;

    public CallCarLoader(TaxiApp app, ResultCallback5<CallCarResult> callback) {
        this.app = app;
        this.callback = callback;
    }

    /**
     * Loads the call-car settings from the server, falling back to the cached copy.
     *
     *
     * @param params - unused
     *
     * @return the loaded result, or null if none is available
     */
    @Override
    public final Object doInBackground(final Object[] params) {
        final TaxiApp app = this.app;

        try {
            SharedPreferences pickTeamPref = app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE);

            // set up params
            JSONObject paramsJo = new JSONObject();
            paramsJo.put("phone", app.regionInfo.phone);
            // Sends the version stored by the last successful load; it is empty on the first run
            // or after a response without version_dt.
            paramsJo.put("version_dt", pickTeamPref.getString("callcar_version", ""));

            // send request
            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = "https://booking-api.ridebooking.example/api/v9.0/appcreateorder";
            httpRequest.post(paramsJo.toString(), HttpRequest.JSON_MEDIA_TYPE);

            // handle response
            JSONObject jo = new JSONObject(httpRequest.response);

            // This message ends the load with null and no cache write, skipping the cached
            // fallback that other failures get.
            if (jo.optString("msg", "").startsWith("查無叫車機會員")) {
                return null;
            }

            JSONObject filter = jo.optJSONObject("filter_json");
            if (filter == null) {
                // With nothing cached the string is empty, so new JSONObject("") throws and
                // control goes to the catch, whose own parse of the same empty cache fails too,
                // giving null.
                filter = new JSONObject(pickTeamPref.getString("callcar_filter", ""));
            }

            // Only the text "1" counts as changed; a missing field or any other text gives false.
            boolean addrChanged = "1".equals(jo.optString("addrchange"));

            // optJSONObject and optJSONArray return null when the key is absent or holds another
            // type, so the result's service and business may be null.
            JSONObject serviceOptions = filter.optJSONObject("service");
            JSONArray jsonGroups = filter.optJSONArray("business");

            JSONObject infoJson = jo.optJSONObject("mem_info");
            if (infoJson == null) {
                infoJson = new JSONObject(pickTeamPref.getString("callcar_info", ""));
            }
            MemberGroup memberGroup = new MemberGroup(infoJson, addrChanged);

            // cache response
            pickTeamPref.edit()
                        .putString("callcar_filter", filter.toString())
                        .putString("callcar_info", infoJson.toString())
                        .putBoolean("addr_change", addrChanged)
                        .putString("callcar_version", jo.optString("version_dt", ""))
                        .apply();

            return new CallCarResult(memberGroup, serviceOptions, jsonGroups);

        } catch (Exception e) {
            CrashlyticsLogger.logDefault();

            // fall back to the cached values
            try {
                SharedPreferences pickTeamPref = app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE);

                JSONObject filter = new JSONObject(pickTeamPref.getString("callcar_filter", ""));
                JSONObject infoJson = new JSONObject(pickTeamPref.getString("callcar_info", ""));
                // The fallback reads the cached flag, defaulting to false, because the response
                // may not have been parsed.
                boolean addrChange = pickTeamPref.getBoolean("addr_change", false);

                JSONObject serviceOptions = filter.optJSONObject("service");
                JSONArray jsonGroups = filter.optJSONArray("business");
                MemberGroup memberGroup = new MemberGroup(infoJson, addrChange);

                return new CallCarResult(memberGroup, serviceOptions, jsonGroups);

            } catch (Exception ignored) {

            }
        }


        return null;
    }

    /**
     * Post execution results handling
     *
     *
     * @param result - the loaded result or null if none is available
     */
    @Override
    public final void onPostExecute(final Object result) {
        final CallCarResult callCarResult = (CallCarResult) result;

        super.onPostExecute(callCarResult);

        // A null result is passed straight to the callback, so callers must handle it.
        if (this.callback != null) {
            this.callback.onResult(callCarResult);
        }
    }

    @SuppressWarnings("InnerClassMayBeStatic")
    public final class CallCarResult {

        public final JSONObject service;
        public final JSONArray business;
        public final MemberGroup info;

        public CallCarResult(MemberGroup info, JSONObject service, JSONArray business) {
            this.info = info;
            this.service = service;
            this.business = business;
        }
    }
}
