/*
 * Requests a ride QR code in the background and returns its data and help text to an optional
 * callback.
 */
package unnamed;

import java.util.Arrays;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.TaxiApp;

import java.util.Locale;

import org.json.JSONObject;

public final class QrCodeTask extends BaseAsyncTask {
    public TaxiApp context;
    public ResultCallback5 callback;

    /**
     * Inner, not static, so each instance needs an enclosing QrCodeTask.
     */
    public final class QrRequest {
        public String comId;
        public String quota;
        public boolean useV1Endpoint;
    }

    public final class QrResult {
        public String qrData;
        public String helpMessage;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        // Every parameter must be a QrRequest, since the typed copy happens outside the try block;
        // only the first one is used.
        QrRequest[] qrRequestArr = Arrays.copyOf(params, params.length, QrRequest[].class);
        TaxiApp app = this.context;
        try {
            QrRequest qrRequest = qrRequestArr[0];
            LatLng latLng = LocationUtils.getLastLatLng(app);
            JSONObject request = new JSONObject();
            String quota = qrRequest.quota;
            request.put("PpeComid", qrRequest.comId);
            request.put("RiderTel", app.regionInfo.phone);
            // Coordinates are sent only when a last location exists, formatted with six decimals
            // in a fixed locale. For example, longitude 121.5 becomes "121.500000".
            if (latLng != null) {
                request.put("RiderLong", String.format(Locale.TAIWAN, "%.6f", Double.valueOf(latLng.longitude)));
                request.put("RiderLati", String.format(Locale.TAIWAN, "%.6f", Double.valueOf(latLng.latitude)));
            }
            // A quota that is not an integer, such as "abc", is silently left out, and the request
            // goes ahead without it.
            if (quota != null && quota.length() > 0) {
                try {
                    request.put("RiderQuota", Integer.valueOf(quota));
                } catch (Exception unused) {
                }
            }
            HttpRequest httpRequest = new HttpRequest();
            if (qrRequest.useV1Endpoint) {
                httpRequest.url = "https://payapi.fleetpay.example/ebill/v1_GenCorideQr.php";
            } else {
                httpRequest.url = "https://ap.fleetpay.example/ebill/GenCorideQr.php";
            }
            httpRequest.post(request.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // The status code is not checked: a body that is not JSON, or lacks QrData or
            // QrHelpMsg, throws and the result is null.
            JSONObject reply = new JSONObject(httpRequest.response);
            String qrData = reply.getString("QrData");
            String helpMessage = reply.getString("QrHelpMsg");
            QrResult qrResult = new QrResult();
            qrResult.qrData = qrData;
            qrResult.helpMessage = helpMessage;
            return qrResult;
        } catch (Exception unused2) {
            return null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        QrResult qrResult = (QrResult) result;
        super.onPostExecute(qrResult);
        ResultCallback5 callback = this.callback;
        // The callback is optional; a null result is still delivered when one is set.
        if (callback != null) {
            callback.onResult(qrResult);
        }
    }
}
