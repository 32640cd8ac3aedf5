/*
 * Background task that posts three values as JSON to a passenger-ID endpoint: an order number, the
 * member id from the app's region info, and an ID card number. taxiApp must be set before execute,
 * since doInBackground reads it. The task's result is always null.
 */
package unnamed;

import java.util.Arrays;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

public final class SavePassengerIdTask extends AsyncTask {

    public TaxiApp taxiApp;

    @Override  // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        // Varargs arrive as Object[], so they are copied into a typed array. An element of another
        // type throws ArrayStoreException, and an empty call fails on the next index, outside the
        // try.
        PassengerIdInfo[] idInfoArr = Arrays.copyOf(params, params.length, PassengerIdInfo[].class);
        HttpRequest httpRequest = new HttpRequest();
        PassengerIdInfo idInfo = idInfoArr[0];
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_number", idInfo.orderNumber);
            jsonObject.put("memid", this.taxiApp.regionInfo.memberId);
            jsonObject.put("id_card_number", idInfo.idCardNumber);
            httpRequest.url = "https://feservice.passenger-api.example/api/passgener/v1/SavePassengerID";
            httpRequest.post(jsonObject.toString(), HttpRequest.JSON_MEDIA_TYPE);
        } catch (Exception ignored) {
        }
        return null;
    }

    public static final class PassengerIdInfo {
        public String orderNumber;
        public String idCardNumber;
    }
}
