package unnamed;

import java.util.Arrays;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.TaxiApp;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Asks the server for a co-ride QR code and returns its data and help text, or null on failure.
 */
public final class QrCodeTask extends BaseAsyncTask {
    public TaxiApp context;
    public ResultCallback5 callback;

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
    public final Object doInBackground(Object[] objArr) {
        QrRequest[] qrRequestArr = Arrays.copyOf(objArr, objArr.length, QrRequest[].class);
        TaxiApp taxiApp = this.context;
        try {
            QrRequest qrRequestQrRequest = qrRequestArr[0];
            LatLng latLngA = LocationUtils.getLastLatLng(taxiApp);
            JSONObject jSONObject = new JSONObject();
            String str = qrRequestQrRequest.comId;
            String str2 = qrRequestQrRequest.quota;
            jSONObject.put("PpeComid", str);
            jSONObject.put("RiderTel", taxiApp.regionInfo.phone);
            // Location is sent only when a last known position exists.
            if (latLngA != null) {
                // Coordinates have six decimals; e.g. 121.5 becomes "121.500000".
                jSONObject.put("RiderLong", String.format(Locale.TAIWAN, "%.6f", Double.valueOf(latLngA.longitude)));
                jSONObject.put("RiderLati", String.format(Locale.TAIWAN, "%.6f", Double.valueOf(latLngA.latitude)));
            }
            if (str2 != null && str2.length() > 0) {
                try {
                    // A quota that is not an integer is silently left out.
                    jSONObject.put("RiderQuota", Integer.valueOf(str2));
                } catch (Exception unused) {
                }
            }
            HttpRequest httpRequest = new HttpRequest();
            // The flag selects between two endpoints with the same request body.
            if (qrRequestQrRequest.useV1Endpoint) {
                httpRequest.url = "https://payapi.fleetpay.example/ebill/v1_GenCorideQr.php";
            } else {
                httpRequest.url = "https://ap.fleetpay.example/ebill/GenCorideQr.php";
            }
            httpRequest.post(jSONObject.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // A missing response or either field missing returns null through the catch.
            JSONObject jSONObject2 = new JSONObject(httpRequest.response);
            String string = jSONObject2.getString("QrData");
            String string2 = jSONObject2.getString("QrHelpMsg");
            QrResult qrResult = new QrResult();
            qrResult.qrData = string;
            qrResult.helpMessage = string2;
            return qrResult;
        } catch (Exception unused2) {
            return null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        QrResult qrResult2 = (QrResult) obj;
        super.onPostExecute(qrResult2);
        ResultCallback5 callback = this.callback;
        // Result, possibly null, goes to the callback only if one is set.
        if (callback != null) {
            callback.onResult(qrResult2);
        }
    }
}
