/*
 * Background task that posts a detail query for the app's region phone, with a day value of 60. It
 * turns the payload.pkt_json array of the response into PayUsedSigningBean objects, and
 * onPostExecute hands them to the callback. app must be set before execute, since doInBackground
 * reads its phone. Any failure is logged and yields null.
 */
package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PayUsedSigningBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PayUsedSigningTask extends AsyncTask<String, Void, ArrayList<PayUsedSigningBean>> {

  public TaxiApp app;
  public ResultCallback5 callback;

  @Override public final ArrayList<PayUsedSigningBean> doInBackground(String[] params) {
    HttpRequest hr = new HttpRequest();

    try {
      final JSONObject json = new JSONObject();

      json.put("exec_spid", "qrydetail3");
      json.put("tel", app.regionInfo.phone);
      json.put("ppe_comid", "");
      json.put("day", "60");

      hr.url = "https://payapi.taxi.example/ebill/ppe_exec_sp.php";
      hr.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);

      // A null or empty response, or one without a payload object, falls through to return null
      // rather than an empty list.
      if (hr.response != null && !hr.response.isEmpty()) {
        JSONObject res = new JSONObject(hr.response);

        JSONObject payload = res.optJSONObject("payload");
        if (payload != null) {
          JSONArray arr = payload.getJSONArray("pkt_json");

          ArrayList<PayUsedSigningBean> data = new ArrayList<>(arr.length());
          for (int i = 0; i < arr.length(); i ++) {
            // A bad element is logged and skipped, so the list can be shorter than the array.
            try {
              data.add(new PayUsedSigningBean(arr.getJSONObject(i)));
            } catch (Exception ex) { CrashlyticsLogger.logDefault(); }
          }
          return data;
        }
      }
    } catch (Exception ex) { CrashlyticsLogger.logDefault(); }
    return null;
  }

  @Override public final void onPostExecute(ArrayList<PayUsedSigningBean> ppeSigningBeans) {
    super.onPostExecute(ppeSigningBeans);

    // The callback may receive null when the request or the parsing failed.
    if (callback != null) callback.onResult(ppeSigningBeans);

  }


}
