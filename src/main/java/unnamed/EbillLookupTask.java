/*
 * Runs one e-bill lookup off the main thread. doInBackground takes the first EbillRequest and
 * posts its QR id as JSON, along with the phone and member name from the app's region info. An
 * HTTP 200 reply is parsed into an EbillResponse. Any other status, or any exception while
 * building, sending or parsing, yields null instead. onPostExecute passes that result to the
 * callback on the main thread, null included, so callers must handle null as the failure case.
 */
package unnamed;

import java.util.Arrays;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

public final class EbillLookupTask extends AsyncTask {
    public final TaxiApp app;
    public final ResultCallback5<EbillResponse> callback;

    public EbillLookupTask(TaxiApp app, ResultCallback5<EbillResponse> callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Only requests[0] is used and any extra params are ignored; an empty array throws at the
        // read inside the try, so the task returns null.
        EbillRequest[] requests = Arrays.copyOf(params, params.length, EbillRequest[].class);
        TaxiApp application = this.app;
        HttpRequest request = new HttpRequest();
        try {
            EbillRequest ebillRequest = requests[0];
            JSONObject body = new JSONObject();
            body.put("qrid", ebillRequest.qrId);
            body.put("tel", application.regionInfo.phone);
            body.put("name", application.regionInfo.memberName);

            request.url = "https://ppecom.example/api/ebillid/GetEbillid";
            request.post(body.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // A non-200 status skips parsing and falls through to return null, the same as a
            // thrown exception.
            if (request.statusCode == 200) {
                return new EbillResponse(new JSONObject(request.response));
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        EbillResponse ebillResponse = (EbillResponse) result;
        super.onPostExecute(ebillResponse);
        ResultCallback5<EbillResponse> listener = this.callback;
        if (listener != null) {
            listener.onResult(ebillResponse);
        }
    }

    public static final class EbillRequest {
        public final String qrId;

        public EbillRequest(String qrId) {
            this.qrId = qrId;
        }
    }

    public final class EbillResponse {
        public final boolean success;
        public String message = "";
        public String pageId = "";

        public EbillResponse(JSONObject json) {
            // success is true only for a Status of exactly "Success". optString gives an empty
            // string for a missing key, so an absent Status reads as failure and absent text
            // fields stay empty.
            this.success = json.optString("Status").equals("Success");
            this.message = json.optString("Message");
            this.pageId = json.optString("PageId");
        }
    }
}
