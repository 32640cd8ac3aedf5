/*
 * Binds a phone number to the app account in the background. It posts a form with the phone,
 * password and device details, reads the status from the JSON reply, and delivers a LoginResult to
 * the callback on the main thread.
 */
package unnamed;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.HashMap;

import org.json.JSONObject;

public final class PhoneBindLoginTask extends BaseAsyncTask<String, Void, PhoneBindLoginTask.LoginResult> {

    public final TaxiApp app;
    public final ResultCallback5<LoginResult> callback;

    public PhoneBindLoginTask(TaxiApp app, ResultCallback5<LoginResult> callback){
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final LoginResult doInBackground(String... params){

        try {

            // params must hold the phone at index 0 and the password at index 1; with fewer values
            // the access throws and ends in the catch.
            String phone = params[0];
            String vcode = params[1];

            HashMap<String, String> args = new HashMap<String, String>();
            args.put("uuid", app.uuid);
            args.put("phone", phone);
            args.put("passwd", vcode);
            args.put("tokenFcm", app.fcmToken);
            args.put("os_type", "android");
            args.put("source", app.getString(R.string.appTypeNew));
            args.put("version", String.valueOf(app.versionCode));
            args.put("lang", "");

            HttpRequest request = new HttpRequest();
            request.url = "https://openApi.cabline.example/openApi/cgi/get.do/ccappPhoneBindByPasswd";
            request.postForm(args);

            JSONObject result = new JSONObject(request.response);
            // Only the exact string "OK" counts as success; any other status is a refusal whose
            // text is taken from msg.
            if ("OK".equals(result.optString("status"))) {
                return new LoginResult(true, null);
            }
            else {
                // getString throws when msg is missing, so such a reply produces null rather than
                // a refusal.
                String errorMessage = result.getString("msg");
                return new LoginResult(false, errorMessage);
            }
        } catch (Exception e) {
            // A null result therefore means the request or the parsing failed, which the callback
            // can tell apart from a refusal.
            CrashlyticsLogger.logDefault();
            return null;
        }
    }

    @Override
    public final void onPostExecute(LoginResult result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * This is an inner class, not a static one, so each instance is bound to an enclosing task.
     */
    public final class LoginResult {

        public final boolean success;
        public final String message;

        public LoginResult(boolean success, String message){
            this.success = success;
            this.message = message;
        }
    }
}
