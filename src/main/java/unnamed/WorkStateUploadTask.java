/*
 * Uploads a work item's state in the background. It builds JSON holding the work id, platform, app
 * source, best known location and state, and posts it as a form field named json. It then stores
 * the current time as that work's on-car ask time in the local database. That time is written
 * whether the upload succeeds, throws an exception, or throws an error.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public final class WorkStateUploadTask extends BaseAsyncTask {
	public final TaxiApp appContext;

	/**
	 * Read from the first task argument only.
	 */
	public final class WorkStateParams {
		public final String workId;
		public final String state;

		public WorkStateParams(String workId, String state) {
			this.workId = workId;
			this.state = state;
		}
	}

	public WorkStateUploadTask(TaxiApp app) {
		this.appContext = app;
	}

	@Override
	public final Object doInBackground(Object[] objs) {
		WorkStateParams params = (WorkStateParams) objs[0];
		HttpRequest httpRequest = new HttpRequest();
		JSONObject jSONObject = new JSONObject();
		// Uses six fixed decimals with US symbols, so coordinates always use a dot separator; for
		// example, 121.5 becomes 121.500000.
		NumberFormat decimalFormat = new DecimalFormat("#0.000000", DecimalFormatSymbols.getInstance(Locale.US));
		Context context = this.appContext;
		Location bestLocation = TaxiHelper.getBestLocation(context);
		try {
			jSONObject.put("work_id", params.workId);
			jSONObject.put("os_type", "android");
			jSONObject.put("source", context.getString(R.string.appTypeNew));
			// Without a location, both coordinate fields are sent as empty strings.
			String str = "";
			// user_x carries the longitude and user_y the latitude.
			jSONObject.put("user_x", bestLocation != null ? decimalFormat.format(bestLocation.getLongitude()) : str);
			if (bestLocation != null) {
				str = decimalFormat.format(bestLocation.getLatitude());
			}
			jSONObject.put("user_y", str);
			jSONObject.put("state", params.state);

			httpRequest.url = "https://api.service.example/ccapp/cgi/get.do/widOnCarStateUp";
			HashMap<String, String> hashMap = new HashMap<>(1);
			hashMap.put("json", jSONObject.toString());
			httpRequest.postForm(hashMap);
		} catch (Exception e) {

		} catch (Throwable th) {
			WorkDao databaseHelper2 = new WorkDao(context);
			databaseHelper2.open();
			databaseHelper2.updateOnCarAskTime(params.workId, String.valueOf(System.currentTimeMillis()));
			databaseHelper2.close();
			throw th;
		}

		// Reached after success or after a caught exception, so the ask time is stamped either
		// way.
		WorkDao databaseHelper = new WorkDao(context);
		databaseHelper.open();
		databaseHelper.updateOnCarAskTime(params.workId, String.valueOf(System.currentTimeMillis()));
		databaseHelper.close();
		return null;
	}
}
