/*
 * Fetches a fare amount off the UI thread. doInBackground posts a JSON form to a fare endpoint and
 * parses the reply into an Integer. The form carries the first string argument, the app's id
 * string and the member id. onPostExecute then passes that Integer to the callback on the UI
 * thread.
 */
package unnamed;

import java.util.Arrays;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.HashMap;

import org.json.JSONObject;

public final class FareFetchTask extends AsyncTask {
   public final TaxiApp app;
   public final ResultCallback5<Integer> callback;

   public FareFetchTask(TaxiApp app, ResultCallback5<Integer> callback) {
      this.app = app;
      this.callback = callback;
   }

   // Returns the fare amount, 0 when the status is not OK, or null on any failure.
   @Override
   public final Object doInBackground(Object[] params) {
      // The varargs are retyped as String[]; args[0] is sent as akey, so at least one argument is
      // required.
      String[] args = Arrays.copyOf(params, params.length, String[].class);
      TaxiApp app = this.app;
      HttpRequest request = new HttpRequest();
      request.url = "https://api.taxi-payment.example/payXepApi/cgi/get.do/payGetFare";
      HashMap form = new HashMap<>(1);
      String key = args[0];

      try {
         JSONObject body = new JSONObject();
         body.put("akey", key);
         body.put("os_type", "android");
         body.put("appid", app.getString(R.string.appTypeNew));
         body.put("memid", app.regionInfo.memberId);
         form.put("json", body.toString());
         // The reply is read from request.response after the post returns.
         request.post(5000, request.url, form);
         JSONObject response = new JSONObject(request.response);
         // A fareamt that is not a number throws NumberFormatException, which the catch below
         // turns into null.
         return "OK".equals(response.optString("status")) ? Integer.parseInt(response.optString("fareamt")) : 0;
      } catch (Exception e) {
         CrashlyticsLogger.logDefault();
         return null;
      }
   }

   @Override
   public final void onPostExecute(Object result) {
      Integer fare = (Integer)result;
      ResultCallback5<Integer> callback = this.callback;
      super.onPostExecute(fare);

      try {
         // A null result from a failure still reaches the callback; if the callback throws, it is
         // called again with 0.
         callback.onResult(fare);
      } catch (Exception e) {
         callback.onResult(0);
      }

   }
}
