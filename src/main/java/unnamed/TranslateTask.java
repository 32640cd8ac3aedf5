/*
 * Translates one text in the background. doInBackground posts the first TranslateText as JSON with
 * scope Book, its wid, a one-element Texts array and its target. onPostExecute passes the outcome
 * to callback on the main thread.
 */
package unnamed;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TranslateTask extends AsyncTask<TranslateTask.TranslateText, Void, String> {
    public ChatItemResultCallback callback;

    @Override
    public final String doInBackground(TranslateText... data) {
        JSONObject jsonObject;
        HttpRequest httpRequest = new HttpRequest();
        // This value is returned unchanged when the reply is not HTTP 200 or lacks a non-empty
        // TargetTexts array.
        String str = "SFCDFAW";
        try {
            TranslateText translateText = data[0];
            jsonObject = new JSONObject();
            jsonObject.put("Scope", "Book");
            jsonObject.put("Wid", translateText.wid);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(translateText.text);
            jsonObject.put("Texts", jsonArray);
            jsonObject.put("Target", translateText.target);
            httpRequest.url = "https://tools.ride.example/api/v1/translate/text";
            httpRequest.post(jsonObject.toString(), HttpRequest.JSON_MEDIA_TYPE);
            if (httpRequest.statusCode == 200) {
                JSONObject json = new JSONObject(httpRequest.response);
                JSONArray targetTexts = json.optJSONArray("TargetTexts");
                if (targetTexts != null && targetTexts.length() > 0) {
                    // Only the first translated entry is returned.
                    return targetTexts.optString(0);
                }
            }
        } catch (Exception e) {
            // Any exception, including a non-JSON body, yields null instead.
            str = null;
            CrashlyticsLogger.logDefault();
            return str;
        }
        return str;
    }

    @Override
    public final void onPostExecute(String str) {
        super.onPostExecute(str);
        if (callback != null) {
            callback.onResult(str);
        }
    }

    /**
     * This is a non-static inner class, so creating one needs an enclosing TranslateTask instance.
     */
    public final class TranslateText {
        public String wid;
        public String text;
        public String target;
    }
}
