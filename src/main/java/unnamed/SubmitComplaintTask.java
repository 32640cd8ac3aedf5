/*
 * Posts a customer complaint as JSON on a background thread and reports the outcome to a
 * ResultCallback5 on the main thread. doInBackground takes a ComplaintData as its first argument
 * and fills the request from it and from the app's region info. It returns true only when the HTTP
 * status is 200; any exception or any other status yields false. onPostExecute then hands that
 * Boolean to the callback if one is set.
 */
package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

public final class SubmitComplaintTask extends AsyncTask {

    public TaxiApp app;
    public ResultCallback5 callback;

    public SubmitComplaintTask(TaxiApp app, ResultCallback5 callback) {
        this.app = app;
        this.callback = callback;
    }

    /**
     * Holds the caller's complaint fields; doInBackground rewrites content in place on this same
     * object.
     */
    public static final class ComplaintData
    {
        public String workorderId, type, recall, content, custName;

        public ComplaintData(String custName, String content, String workorderId, String type, String recall) {
            this.custName = custName;
            this.content = content;
            this.workorderId = workorderId;
            this.type = type;
            this.recall = recall;
        }
    }
    @Override
    public final Object doInBackground(Object[] objects)
    {
        TaxiApp app = this.app;
        HttpRequest req = new HttpRequest();
        try
        {
            // appid, CustTel, CustName, CmpMail, Content, WorkorderId, Type, Recall
            ComplaintData data = (ComplaintData) objects[0];
            JSONObject json = new JSONObject();
            json.put("appid", app.getString(R.string.appTypeNew));
            json.put("CustTel", app.regionInfo.phone);
            json.put("CustName", data.custName);
            // The email goes out only when recall is "2" and the address is confirmed. A null
            // recall or content throws, and the catch makes the task return false.
            if (data.recall.equals("2") && app.regionInfo.emailConfirmed)
                json.put("CmpMail", app.regionInfo.email);
            // Non-empty content is wrapped in double braces, so abc is sent as {{abc}}, while
            // empty content is sent unchanged.
            if (data.content.length() > 0) data.content = "{{" + data.content + "}}";
            json.put("Content", data.content);
            json.put("WorkorderId", data.workorderId);
            json.put("Type", data.type);
            json.put("Recall", data.recall);

            req.url = "https://faq.service.example/Question/NewComplaintContent";
            req.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);
            if (req.statusCode == 200)
                return true;
        }
        catch (Exception ignored) {}
        return false;
    }

    @Override
    public final void onPostExecute(Object o)
    {
        Boolean result = (Boolean) o;
        super.onPostExecute(result);
        ResultCallback5 listener = callback;
        if (listener != null)
            listener.onResult(result);
    }
}
