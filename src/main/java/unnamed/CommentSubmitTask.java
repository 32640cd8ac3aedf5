/*
 * Sends a trip rating and comment to a backend in the background and reports success on the UI
 * thread. doInBackground reads eight positional strings and may save a new email through a
 * separate profile update task. It then builds a JSON payload from profile fields and the inputs,
 * posts it as a single form field named "json", and checks the reply's status. onPostExecute
 * passes the boolean to the callback if one was given.
 */
package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.HashMap;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * AsyncTask for submitting order comments.
 */
public final class CommentSubmitTask extends AsyncTask<String, Void, Boolean> {
    public final TaxiApp activity;
    public final ResultCallback5<Boolean> callback;

    public CommentSubmitTask(TaxiApp activity, ResultCallback5<Boolean> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Boolean doInBackground(String... params) {
        TaxiApp activity = this.activity;
        HttpRequest req = new HttpRequest();
        try {
            // Expected order is workId, rateCar, rate, comment, email, cmpltType, newRecall, mid;
            // with fewer than eight values the lookup throws and the task returns false.
            String workId = params[0];
            String rateCar = params[1];
            String rate = params[2];
            String comment = params[3];
            String email = params[4];
            String cmpltType = params[5];
            String newRecall = params[6];
            String mid = params[7];
            try {
                // The shared profile is changed in place before the update task starts; any
                // failure here is only logged and does not stop the comment from being sent.
                if (email.length() > 0) {
                    MemberProfile profile = activity.regionInfo;
                    profile.email = email;
                    new UpdateProfileTask(activity, profile, null)
                            .executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[]{});
                }
            } catch (Exception e) {
                CrashlyticsLogger.logDefault();
            }
            JSONObject data = new JSONObject();
            data.put("encode_phone", TaxiApp.shiftChars(activity.regionInfo.phone));
            data.put("encode_short_phone", TaxiApp.shiftChars(activity.regionInfo.shortPhone));
            data.put("group", activity.regionInfo.group);
            data.put("lang", "");
            data.put("os_type", "android");
            data.put("source", activity.getString(R.string.appTypeNew));
            data.put("mid", mid);
            data.put("work_id", workId);
            // Both ratings must parse as integers: "5" becomes 5, while "" or "five" throws and
            // the whole submission returns false.
            data.put("rate", Integer.valueOf(rate));
            data.put("rate_car", Integer.valueOf(rateCar));
            // A non-empty comment is wrapped in double braces, so "late" becomes "{{late}}"; an
            // empty comment is sent unchanged.
            data.put("comment", comment.length() > 0 ? ("{{" + comment + "}}") : comment);
            // The email goes into the payload only when NewRecall is "2" and the profile's email
            // is confirmed.
            if (newRecall.equals("2") && activity.regionInfo.emailConfirmed) {
                data.put("email", email);
            }
            data.put("cmplt_type", cmpltType);
            data.put("cmplt_src", "CC");
            data.put("Version", "new");
            data.put("NewRecall", newRecall);
            data.put("_override_", "1");
            HashMap<String, String> post = new HashMap<>(1);
            post.put("json", data.toString());
            req.url = "https://cc.backend.example/ccapp/cgi/get.do/comment2";
            req.postForm(post);
            JSONObject json = new JSONObject(req.response);
            // Succeeds only when the reply parses as JSON with a status of exactly "OK"; a missing
            // status throws and yields false.
            return json.getString("status").equals("OK");
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
            return false;
        }
    }

    @Override
    public final void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (this.callback != null) {
            this.callback.onResult(result);
        }
    }
}
