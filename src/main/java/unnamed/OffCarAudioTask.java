/*
 * Fetches off-car audio data for the caller's location and delivers it to a listener.
 * doInBackground builds a GET query from the app type, OS, phone, coordinates and a
 * brand-ambassador flag. It returns an OffCarAudio only for a 200 response and null for any other
 * status or exception. onPostExecute forwards the result to the listener, if one is set, on the UI
 * thread.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.OffCarAudio;

import org.json.JSONObject;

public final class OffCarAudioTask extends AsyncTask<OffCarAudioTask.Coordinates, Void, OffCarAudio> {
	public TaxiApp app;
	public ResultCallback5<OffCarAudio> listener;
	@SuppressWarnings("SpellCheckingInspection")
	@Override
	public final OffCarAudio doInBackground(Coordinates... params) {
		final TaxiApp app = this.app;
		final HttpRequest request = new HttpRequest();
		try {
			// Only the first Coordinates argument is read. Executing with none throws inside the
			// try and yields null.
			final Coordinates coordinates = params[0];
			Uri.Builder uriBuilder = Uri.parse("https://api.ride-service.example/api/v1/getoffcaraudio").buildUpon();
			uriBuilder.appendQueryParameter("AppType", app.getString(R.string.appTypeNew));
			uriBuilder.appendQueryParameter("OsType", "android");
			uriBuilder.appendQueryParameter("Phone", app.regionInfo.phone);
			// A null latitude or longitude is replaced by a fixed default string rather than left
			// out.
			uriBuilder.appendQueryParameter("Latitude", coordinates.latitude == null ? "22" : coordinates.latitude);
			uriBuilder.appendQueryParameter("Longitude", coordinates.longitude == null ? "120" : coordinates.longitude);
			// Each run refreshes the shared app flag from preferences, which defaults to false
			// when the key is absent. The query therefore always carries the stored value.
			app.isRegistered = app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getBoolean("isBrandAmbassador", false);
			uriBuilder.appendQueryParameter("BrandAmbassador", app.isRegistered ? "1" : "0");
			request.url = uriBuilder.toString();
			request.get();
			JSONObject json = new JSONObject(request.response);
			// The body is parsed before the status is checked, so a non-JSON body ends in the
			// catch. A 200 without OffCarAudioData passes null to the constructor.
			return request.statusCode == 200 ? new OffCarAudio(json.optJSONObject("OffCarAudioData")) : null;
		} catch (Exception e) {
			// Any failure yields a null result.
		}
		return null;
	}
	@Override
	public final void onPostExecute(OffCarAudio result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onResult(result);
		}
	}
	/**
	 * Holds the coordinates as strings, exactly as they are appended to the query.
	 */
	public final class Coordinates {
		public String latitude;
		public String longitude;
	}
}
