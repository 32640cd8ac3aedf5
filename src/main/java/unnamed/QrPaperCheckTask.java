package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

/**
 * Sends the rider name and employee code typed on a QR paper signing to the e-bill service for
 * checking. The result is true when the service answers with status "OK".
 */
public final class QrPaperCheckTask extends AsyncTask<QrPaperCheckTask.QrPaperParams, Void, Boolean> {
    /**
     * Must be set before execute; doInBackground reads the member's phone from it.
     */
    public TaxiApp app;

    /** The signing's company and the values typed on the form. */
    public static final class QrPaperParams {
        public String companyId;
        public String memName;
        public String emCode;
    }

    @Override
    public final Boolean doInBackground(QrPaperParams... params) {
        HttpRequest request = new HttpRequest();
        try {
            QrPaperParams query = params[0];
            JSONObject json = new JSONObject();
            json.put("mid", app.regionInfo.phone);
            json.put("company_id", query.companyId);
            json.put("mem_name", query.memName);
            json.put("em_code", query.emCode);
            request.url = "https://payapi.taxi.example/ebill/qr_paper_check.php";
            request.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // The HTTP status code is not checked; only the body's status decides, and a body that
            // is not JSON falls to the catch.
            return "OK".equals(new JSONObject(request.response).optString("status"));
        } catch (Exception e) {
            // Any failure is logged with URL and answer and counts as not passed.
            CrashlyticsLogger.logMessages("url", request.url, "response", request.response);
            return false;
        }
    }
}
