/*
 * Asks the share service to join the caller to a work id and returns the reported status. The JSON
 * body carries the OS, app type, phone and work id. A missing status yields "", and any failure
 * yields null after logging the URL and response. The result goes to the callback on the UI
 * thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

public final class ShareWidJoinTask extends AsyncTask<ShareWidJoinTask.JoinParams, Void, String> {
	public final TaxiApp app;
	public final ResultCallback<String> callback;
	public ShareWidJoinTask(TaxiApp app, ResultCallback<String> callback) {
		this.app = app;
		this.callback = callback;
	}
	@SuppressWarnings("SpellCheckingInspection")
	@Override
	public final String doInBackground(JoinParams... args) {
		final TaxiApp app = this.app;
		final HttpRequest request = new HttpRequest();
		try {
			// Only the first JoinParams is read.
			JoinParams params = args[0];
			JSONObject json = new JSONObject();
			json.put("os_type", "android");
			json.put("source", app.getString(R.string.appTypeNew));
			json.put("phone", app.regionInfo.phone);
			json.put("work_id", params.workId);
			request.url = "https://share.ride-service.example/ccapp/cgi/get.do/shareWidJoin";
			request.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);
			JSONObject result = new JSONObject(request.response);
			return result.optString("status", "");
		} catch (Exception e) {
			// Both values are logged so the failed exchange can be inspected.
			CrashlyticsLogger.logMessages(
					"url", request.url,
					"response", request.response);
		}
		return null;
	}
	@Override
	public final void onPostExecute(String result) {
		super.onPostExecute(result);
		// Exceptions thrown by the callback, including a null callback, are logged instead of
		// propagating on the main thread.
		try {
			callback.onResult(result);
		} catch (Exception e) {
			CrashlyticsLogger.logDefault();
		}
	}
	public final class JoinParams {
		public final String workId;
		public JoinParams(String workId) {
			this.workId = workId;
		}
	}
}
