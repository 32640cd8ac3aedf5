/*
 * Adds riders by posting a JSON command built from seven positional string parameters and the last
 * known location. The reply is parsed into a RiderListResult and handed to the callback on the
 * main thread. Any failure in building, sending or parsing leaves the result null, so the callback
 * must handle null.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.TaxiApp;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddRiderTask extends BaseAsyncTask<String, Void, AddRiderTask.RiderListResult> {

	public final TaxiApp app;
	public final ResultCallback5<RiderListResult> callback;

	public AddRiderTask(TaxiApp taxiApp, ResultCallback5<RiderListResult> callback) {
		this.app = taxiApp;
		this.callback = callback;
	}

	/**
	 * success needs both Svc and Api_ret equal to 1. When it is false, riders stays null and
	 * currentQuotaAdded stays 0. A missing Msg throws JSONException, which doInBackground catches.
	 */
	public final class RiderListResult {
		public final boolean success;
		public final String message;
		public ArrayList<String> riders;
		public int currentQuotaAdded;

		public RiderListResult(JSONObject json) throws JSONException {
			success = (json.getInt("Svc") == 1 && json.getInt("Api_ret") == 1);
			message = json.getString("Msg");

			if (success) {
				JSONArray riderJsonArray;
				// A missing RidersInfo gives an empty list rather than null, so a successful
				// result always has a riders list.
				if (json.optJSONArray("RidersInfo") == null) {
					riderJsonArray = new JSONArray();
				} else {
					riderJsonArray = json.optJSONArray("RidersInfo");
				}

				riders = new ArrayList<>(riderJsonArray.length());
				for (int i = 0; i < riderJsonArray.length(); i++) {
					riders.add(riderJsonArray.getJSONObject(i).getString("RiderTel"));
				}

				// Defaults to -2 when the key is absent.
				currentQuotaAdded = json.optInt("CurrentQuotaAdded", -2);
			}
		}
	}

	@Override
	public RiderListResult doInBackground(String... params) {
		RiderListResult riderListResult = null;

		try {
			String ppeComid = params[0];
			String ppeId = params[1];
			String mainQuota = params[2];
			String qrData = params[3];
			String taskId = params[4];
			String meterFixSelect = params[5];
			// Only the exact string "true" selects the first endpoint below; anything else uses
			// the second.
			boolean newAcc = params[6].equals("true");

			LatLng coordinate = LocationUtils.getLastLatLng(app);

			JSONObject json = new JSONObject();
			json.put("Cmd", "ADD");
			json.put("PpeComid", ppeComid);
			json.put("MainTel", app.regionInfo.phone);
			json.put("PpeId", ppeId);
			// Integer.valueOf throws on a non-numeric quota, which ends in a null result.
			json.put("MainQuota", Integer.valueOf(mainQuota));

			if (qrData != null) {
				json.put("QrData", qrData);
			}

			// meterFixSelect is read only when a task id is given: "0" sends MeterFare Y and
			// FixFare N, "1" the reverse, and any other value N for both.
			if (taskId != null) {
				json.put("TaskId", taskId);
				json.put("MeterFare", meterFixSelect.equals(String.valueOf(0)) ? "Y" : "N");
				json.put("FixFare", meterFixSelect.equals(String.valueOf(1)) ? "Y" : "N");
			}

			if (coordinate != null) {
				// Locale.TAIWAN keeps a dot decimal separator; coordinates go with six decimals
				// and are left out when no location is known.
				json.put("MainLati", String.format(Locale.TAIWAN, "%.6f", coordinate.latitude));
				json.put("MainLong", String.format(Locale.TAIWAN, "%.6f", coordinate.longitude));
			}

			HttpRequest httpRequest = new HttpRequest();
			if (newAcc) {
				httpRequest.url = "https://billing-v1.example/ebill/v1_RiderInfo.php";
			} else {
				httpRequest.url = "https://billing.example/ebill/RiderInfo.php";
			}
			httpRequest.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);
			JSONObject result = new JSONObject(httpRequest.response);
			riderListResult = new RiderListResult(result);

		} catch (Exception ex) {
			CrashlyticsLogger.logDefault();
		}

		return riderListResult;
	}

	@Override
	public void onPostExecute(RiderListResult result) {
		super.onPostExecute(result);
		if (callback != null) {
			callback.onResult(result);
		}
	}
}
