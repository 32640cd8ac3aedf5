/*
 * Sends a coupon code for the current member to the server on a background thread and, back on the
 * UI thread, turns the JSON reply into a dialog. doInBackground builds the request data from the
 * app's member, build and version values plus the code, and returns the raw reply; onPostExecute
 * reads ret, msg and btns and picks a dialog form by button count. No constructor or setter here
 * assigns taxiApp or callback, so both must be set before execute.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.callcar.OnCar;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Sends a coupon code to the server and shows its reply as a dialog with up to three buttons.
 */
public final class CouponTask extends AsyncTask<String, Void, String> {
    /**
     * Used as the Context for strings and dialogs, so it must be set before onPostExecute runs.
     */
    public OnCar callback;
    public TaxiApp taxiApp;

    @Override
    public final String doInBackground(String... params) {
        HttpRequest localhttpRequest;
        // Only the first execute argument is read, as the coupon code.
        String coupon_code = params[0];
        TaxiApp taxiApp = this.taxiApp;
        JSONStringer data = new JSONStringer();
        try {
            // The whole JSON object is URL-encoded into a single query parameter, so the server
            // gets memid, wid, classId, OS and version together.
            data.object().key("memid").value(taxiApp.regionInfo.memberId).key("wid").value(coupon_code).key("classId").value(taxiApp.getString(R.string.appTypeNew)).key("OS").value("Android").key("version").value(taxiApp.versionName).endObject();
            localhttpRequest = new HttpRequest();
            localhttpRequest.url = "https://custapp.taxi.example/ReferDef/coupon.ashx?json=" + URLEncoder.encode(data.toString(), "UTF-8");
            // Runs the request synchronously on this background thread, so its response is ready
            // on the next line.
            localhttpRequest.execute(null);
            return localhttpRequest.response;
        } catch (Exception e) {
            // Any failure building or sending the request gives an empty reply, which fails the
            // JSON parse in onPostExecute, so no dialog is shown.
            return "";
        }
    }

    @Override
    public final void onPostExecute(String result) {
        Context context = this.callback;
        super.onPostExecute(result);
        try {
            // A reply missing ret or msg, or missing btns when ret is not "0", throws and is
            // swallowed by the catch below, so the user sees nothing.
            JSONObject object = new JSONObject(result);
            String ret = object.getString("ret");
            String message = object.getString("msg");
            // A result other than "0" is shown to the user.
            if (!ret.equals("0")) {
                JSONArray buttons = object.getJSONArray("btns");
                int length = buttons.length();
                // Button count picks the dialog: none gives a plain note, one or two give a
                // confirm dialog, and three or more give an options dialog; entries past the third
                // are ignored.
                if (length == 0) {
                    DialogHelper.showDialogForResult(context, context.getString(R.string.note), message);
                    return;
                }
                if (length >= 1) {
                    JSONObject first = buttons.getJSONObject(0);
                    if (length >= 2) {
                        JSONObject second = buttons.getJSONObject(1);
                        if (length >= 3) {
                            // Text and listener pairs for the three buttons.
                            Object[] options = new Object[6];
                            JSONObject third = buttons.getJSONObject(2);
                            String title = context.getString(R.string.note);
                            options[0] = first.getString("btn_text");
                            String secondText = second.getString("btn_text");
                            String thirdText = third.getString("btn_text");
                            String firstType = first.getString("btn_type");
                            String firstAttr = first.getString("btn_atr");
                            // Each listener gets this task plus that button's btn_type and btn_atr
                            // strings, so what a button does is decided by those server values.
                            options[1] = new CouponButtonListener(this, firstType, firstAttr);
                            options[2] = secondText;
                            String secondType = second.getString("btn_type");
                            String secondAttr = second.getString("btn_atr");
                            options[3] = new CouponButtonListener(this, secondType, secondAttr);
                            options[4] = thirdText;
                            String thirdType = third.getString("btn_type");
                            String thirdAttr = third.getString("btn_atr");
                            options[5] = new CouponButtonListener(this, thirdType, thirdAttr);
                            DialogHelper.showDialogForResult(context, title, message, null, false, 0, 0, -1, false, null, options);
                            return;
                        }
                        String title = context.getString(R.string.note);
                        String firstText = first.getString("btn_text");
                        String secondText = second.getString("btn_text");
                        String firstType = first.getString("btn_type");
                        String firstAttr = first.getString("btn_atr");
                        CouponButtonListener firstListener = new CouponButtonListener(this, firstType, firstAttr);
                        String secondType = second.getString("btn_type");
                        String secondAttr = second.getString("btn_atr");
                        DialogHelper.showConfirmDialog(context, title, message, firstText, secondText, firstListener, true, new CouponButtonListener(this, secondType, secondAttr));
                        return;
                    }
                    String title = context.getString(R.string.note);
                    String firstText = first.getString("btn_text");
                    String firstType = first.getString("btn_type");
                    String firstAttr = first.getString("btn_atr");
                    // With one button the second text and listener are null and the flag is false,
                    // unlike the two-button call above.
                    DialogHelper.showConfirmDialog(context, title, message, firstText, null, new CouponButtonListener(this, firstType, firstAttr), false, null);
                }
            }
            return;
        } catch (Exception e) {
            e.toString();
            return;
        }
    }
}
