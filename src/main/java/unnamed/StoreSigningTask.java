package unnamed;

import com.obtetec.gettaxi.asynctask.DispatchTask;
import com.obtetec.gettaxi.data.Address;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Stores the changed pick-up and drop-off points of a running work on its signing (company
 * voucher), so the voucher shows the route really driven. The callback, when given, gets true when
 * the server accepted the change, false when it refused and null on a network error.
 */
public final class StoreSigningTask extends BaseAsyncTask<StoreSigningTask.SigningParams, Void, Boolean> {

    /** The work, its signing number and the work's new points. */
    public static final class SigningParams {
        public final String workId;
        public final String signingNo;
        public final ArrayList<Address> points;

        public SigningParams(String workId, String signingNo, ArrayList<Address> points) {
            this.workId = workId;
            this.signingNo = signingNo;
            this.points = points;
        }
    }

    public final ResultCallback5<Boolean> callback;

    public StoreSigningTask(ResultCallback5<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public Boolean doInBackground(SigningParams... params) {
        HttpRequest hr = new HttpRequest();
        try {
            // Only the first entry is used. Calling with none throws, and the catch turns that
            // into null.
            SigningParams request = params[0];
            JSONObject json = new JSONObject();
            json.put("exec_spid", "storeSigning");
            json.put("work_id", request.workId);
            // A missing signing number is sent as empty text, never as JSON null.
            json.put("ppe_id", request.signingNo != null ? request.signingNo : "");
            // Missing points are sent as an empty list.
            json.put("points", DispatchTask.addressesToJson(request.points != null ? request.points : new ArrayList<Address>()));

            hr.url = "https://payapi.taxi.example/ebill/ppe_exec_sp.php";
            hr.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);

            JSONObject res = new JSONObject(hr.response);
            // Any parsed reply without status OK counts as refused, giving false.
            return "OK".equals(res.optString("status"));
        } catch (Exception ex) {
            // Network failures and unreadable replies give null, so callers can tell them apart
            // from a refusal.
            CrashlyticsLogger.logMessages("response", hr.response);
            return null;
        }
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
