/*
 * Fetches the authorization status entries for the current phone number and hands them to a
 * callback. doInBackground posts a form to the authstatus endpoint, parses the "auth_result" array
 * into AuthStatusItem objects, and returns null on any exception after logging it. onPostExecute
 * then passes that list, or null, to the callback on the UI thread. The app field must be set
 * before execute; a null app ends in the catch and yields null.
 */
package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AuthStatusTask extends AsyncTask<Void, Void, ArrayList<AuthStatusItem>> {
	public TaxiApp app;
	public AuthStatusCallback callback;
	@Override
	public final ArrayList<AuthStatusItem> doInBackground(Void... params) {
		final TaxiApp app = this.app;
		try {
			HttpRequest request = new HttpRequest();
			HashMap<String, String> formParams = new HashMap<>(2);
			formParams.put("app_type", app.getString(R.string.appTypeNew));
			formParams.put("memid", app.regionInfo.phone);
			request.url = "https://res.ride-service.example/ppe/authstatus.ashx";
			request.postForm(formParams);
			JSONArray authResultJsonArray = new JSONObject(request.response).getJSONArray("auth_result");
			ArrayList<AuthStatusItem> result = new ArrayList<>(authResultJsonArray.length());
			for (int i = 0; i < authResultJsonArray.length(); i++) {
				JSONObject statusJson = authResultJsonArray.getJSONObject(i);
				String comName = statusJson.optString("com_name", null);
				String authStatus = statusJson.optString("auth_status", null);
				String billType = statusJson.optString("bill_type", null);
				// Entries missing com_name or auth_status are dropped, while bill_type may stay
				// null. For example, two entries where only the first has both fields produce a
				// one-item list. An empty array gives an empty list, not null.
				if (comName == null || authStatus == null) continue;
				AuthStatusItem authStatusItem = new AuthStatusItem();
				authStatusItem.comName = comName;
				authStatusItem.authStatus = authStatus;
				authStatusItem.billType = billType;
				result.add(authStatusItem);
			}
			return result;
		} catch (Exception e) {
			CrashlyticsLogger.logDefault();
		}
		return null;
	}
	@Override
	public final void onPostExecute(ArrayList<AuthStatusItem> result) {
		super.onPostExecute(result);
		if (callback != null) {
			callback.onResult(result);
		}
	}
}
