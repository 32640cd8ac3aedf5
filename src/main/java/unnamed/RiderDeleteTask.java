/*
 * Background task that sends a rider-delete JSON request and parses the reply into a
 * RiderDeleteResponse. The response is passed to an optional callback on the post-execute thread.
 */
package unnamed;

import java.util.Arrays;

import com.obtetec.gettaxi.TaxiApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RiderDeleteTask extends BaseAsyncTask {
   public final TaxiApp taxiApp;
   public final TaskResultCallback<RiderDeleteTask.RiderDeleteResponse> callback;

   public final class RiderDeleteResponse {
      public final boolean success;
      public final String message;
      public ArrayList<String> riderTels;
      public int quotaAdded;

      /**
       * Success needs both Svc and Api_ret to equal 1. Msg is read for every reply and must be
       * present. Missing keys throw JSONException, which is rethrown unchecked through
       * sneakyThrow.
       */
      public RiderDeleteResponse(JSONObject json) {
         try {
            int svc = json.getInt("Svc");
            int index = 0;
            boolean ok = true;
            if (svc != 1 || json.getInt("Api_ret") != 1) {
               ok = false;
            }

            this.success = ok;
            this.message = json.getString("Msg");
            // On failure, riderTels stays null and quotaAdded stays 0, so callers must check
            // success first.
            if (ok) {
               JSONArray riders;
               // A missing or non-array RidersInfo gives an empty list. Each entry must still
               // contain RiderTel.
               if (json.optJSONArray("RidersInfo") == null) {
                  riders = new JSONArray();
               } else {
                  riders = json.optJSONArray("RidersInfo");
               }

               this.riderTels = new ArrayList<>(riders.length());

               for (; index < riders.length(); ++index) {
                  this.riderTels.add(riders.getJSONObject(index).getString("RiderTel"));
               }

               // -2 marks a missing CurrentQuotaAdded, which is distinct from any value the server
               // sent.
               this.quotaAdded = json.optInt("CurrentQuotaAdded", -2);
            }
         } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
         }

      }
   }

   public RiderDeleteTask(TaxiApp taxiApp, TaskResultCallback<RiderDeleteTask.RiderDeleteResponse> callback) {
      this.taxiApp = taxiApp;
      this.callback = callback;
   }

   @Override
   public final Object doInBackground(Object[] params) {
      // Params must be four strings in this order: company id, ppe id, rider tel, and a
      // "true"/other flag. Fewer throws before the try block catches it.
      String[] args = Arrays.copyOf(params, params.length, String[].class);
      try {
         String comId = args[0];
         String ppeId = args[1];
         String riderTel = args[2];
         // Only the exact string "true" selects the v1 endpoint. Any other value uses the other
         // URL.
         boolean useV1 = args[3].equals("true");
         JSONObject request = new JSONObject();
         request.put("Cmd", "DEL");
         request.put("PpeComid", comId);
         request.put("MainTel", this.taxiApp.regionInfo.phone);
         request.put("PpeId", ppeId);
         request.put("RiderTel", riderTel);
         HttpRequest http = new HttpRequest();
         if (useV1) {
            http.url = "https://payapi.ride-billing.example/ebill/v1_RiderInfo.php";
         } else {
            http.url = "https://ap.ride-billing.example/ebill/RiderInfo.php";
         }

         http.post(request.toString(), HttpRequest.JSON_MEDIA_TYPE);
         JSONObject response = new JSONObject(http.response);
         return new RiderDeleteTask.RiderDeleteResponse(response);
      } catch (Exception e) {
         CrashlyticsLogger.logDefault();
         return null;
      }
   }

   @Override
   public final void onPostExecute(Object result) {
      // The callback is optional and is given the result as is, including null on failure.
      RiderDeleteTask.RiderDeleteResponse response = (RiderDeleteTask.RiderDeleteResponse) result;
      super.onPostExecute(response);
      TaskResultCallback<RiderDeleteTask.RiderDeleteResponse> callback = this.callback;
      if (callback != null) {
         callback.onResult(response);
      }

   }

   // Rethrows checked JSON errors without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
