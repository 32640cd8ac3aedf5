/*
 * Refreshes one dispatch work from the server. It posts the work id, readonly flag and last GPS
 * fix, merges the reply's sections into the cached Work object, saves it through WorkDao and
 * returns it. On the main thread the result goes to WorkStateDispatcher and then to the success
 * callback. The error callback is only passed on to a WorkDetailTask, which starts when the detail
 * or car mid changed. The currentWork field links the two halves of doInBackground, so the catch
 * block can return a partly updated work.
 */
package unnamed;

import android.content.ContentValues;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;

import com.energyworldlmited.save.R;
import com.google.gson.Gson;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Work;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WorkStateUpdateTask extends BaseAsyncTask<String, Void, Work> {

	public final TaxiApp app;
	public final ResultCallback5<Work> successCallback;
	public final ResultCallback5<Work> errorCallback;
	public Work currentWork;

	public WorkStateUpdateTask(TaxiApp taxiApp, ResultCallback5<Work> success, ResultCallback5<Work> error) {
		this.app = taxiApp;
		this.successCallback = success;
		this.errorCallback = error;
	}

	@Override
	public Work doInBackground(String... params) {
		String response = "";
		HttpRequest httpRequest = new HttpRequest();
		try {
			String workId = params[0];
			// params[0] is the work id and params[1] the readonly flag, sent as is.
			String readonly = params[1];

			JSONObject requestJson = new JSONObject();

			Location location = LocationUtils.getLastLocation(app);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN);

			requestJson.put("work_id", workId);
			// Without a known location the three GPS fields go as empty strings; user_x is
			// longitude and user_y latitude.
			requestJson.put("user_x", location != null ? String.format(Locale.TAIWAN, "%.6f", location.getLongitude()) : "");
			requestJson.put("user_y", location != null ? String.format(Locale.TAIWAN, "%.6f", location.getLatitude()) : "");
			requestJson.put("user_gps_dt", location != null ? simpleDateFormat.format(new Date(location.getTime())) : "");
			requestJson.put("readonly", readonly);
			requestJson.put("ck_redo", "1");

			httpRequest.url = "https://dispatch-api.example/ccapp/cgi/get.do/widStateGet";

			HashMap<String, String> params2 = new HashMap<String, String>(1);
			params2.put("json", requestJson.toString());
			httpRequest.postForm(params2);

			response = httpRequest.response;

			JSONObject wid = new JSONObject(response);

			String status = wid.getString("status");
			// A non-OK reply changes anything only for evtId widNotFound with state or status
			// "-1". In that case the cached work is marked as a state error and saved. Every other
			// non-OK case returns null without touching the cache.
			if (!"OK".equals(status)) {
				if ("widNotFound".equals(wid.optString("evtId", ""))) {
					if ("-1".equals(wid.optString("state", ""))) {
						Work work = app.workCache.get(workId);
						if (work != null) {
							work.getDispatchState().setStateError();
							WorkDao workDao = new WorkDao(app);
							workDao.open();
							workDao.updateWork(work, null);
							workDao.close();

							return work;
						} else {
							return null;
						}
					} else if ("-1".equals(wid.optString("status", ""))) {
						Work work = app.workCache.get(workId);
						if (work != null) {
							work.getDispatchState().setStateError();
							WorkDao workDao = new WorkDao(app);
							workDao.open();
							workDao.updateWork(work, null);
							workDao.close();

							return work;
						} else {
							return null;
						}
					} else {
						return null;
					}
				} else {
					return null;
				}
			}

			currentWork = app.workCache.get(workId);
			if (currentWork == null) {
				return null;
			}

			// Both values are captured before the merge so the detail check and the sound below
			// can compare old and new.
			int previousState = currentWork.getState();
			String previousExtraDetail = currentWork.getCarInfo().getMid();

			JSONObject dispatchState = wid.optJSONObject("dispatch_state");
			if (dispatchState != null) {
				currentWork.getDispatchState().setFromDispatchState(dispatchState);

				// For one specific package name, states 5 and 6 set the history price to -1. A
				// failed update is ignored, so the DAO is still closed.
				if ("com.obtetec.callcar".equals(TaxiApp.appContext.getPackageName())) {
					if (currentWork.getState() == 5 || currentWork.getState() == 6) {
						HistoryDao historyDao = new HistoryDao(TaxiApp.appContext);
						historyDao.open();
						String[] whereArgs = {currentWork.getWorkId()};
						try {
							ContentValues values = new ContentValues();
							values.put("price", Integer.valueOf(-1));
							historyDao.db.update("History", values, "workId=?", whereArgs);
						} catch (Exception ignored) {
						}
						historyDao.close();
					}
				}

				if (currentWork.getState() == 6) {
					if (dispatchState.optDouble("upd_time") > 0) {
						// The chat end time is keyed by the book wid when it is non-empty, else by
						// the work id.
						ChatStorage.updateEndTime(currentWork.getDispatchState().getBookWid() != null && currentWork.getDispatchState().getBookWid().length() > 0 ? currentWork.getDispatchState().getBookWid() : workId, dispatchState.optDouble("upd_time"));
					}
				}
			}

			JSONObject payStateJson = wid.optJSONObject("pay_state");
			if (payStateJson != null) {
				currentWork.getPayState().set(payStateJson);
			}

			JSONObject carInfoJson = wid.optJSONObject("car");
			if (carInfoJson != null) {
				currentWork.getCarInfo().setFromCar(carInfoJson);
			}

			// A missing dispatch_request_dt falls back to the current detail, so it counts as
			// unchanged. A reload starts if the old mid was non-empty and either the detail or the
			// car mid changed. It also starts if dispatch_state carries a different mid. Example:
			// with old mid "" and dispatch_state mid "A12", "A12" differs from "" and a reload
			// starts; with old mid "" and no mid key, optString gives "" and none starts.
			String detail = wid.optString("dispatch_request_dt", currentWork.getDetail());
			if (previousExtraDetail.length() > 0 && (!detail.equals(currentWork.getDetail()) || !previousExtraDetail.equals(currentWork.getCarInfo().getMid()))
					|| (dispatchState != null && !previousExtraDetail.equals(dispatchState.optString("mid")))) {
				Work temp = currentWork;
				// Readonly defaults to "0" when the dispatch state has none.
				new WorkDetailTask(app, errorCallback).executeOnExecutor(Executors.newSingleThreadExecutor(), temp.getWorkId(), detail, temp.getDispatchState().getReadOnly() != null ? temp.getDispatchState().getReadOnly() : "0");
			}

			JSONArray ringListJson = wid.optJSONArray("ring_list");
			if (ringListJson != null) {
				String ringListStr = ringListJson.toString();

				Type type = new RingListTypeToken().type;
				ArrayList ringList = new Gson().fromJson(ringListStr, type);

				// An empty list leaves the existing ring list in place.
				if (ringList != null && ringList.size() > 0) {
					currentWork.setRingList(ringList);
				}
			}

			String extraJsonMidUdt = wid.optString("extra_json_mid_udt", "");
			if (extraJsonMidUdt != null) {
				currentWork.setExtraMidUdt(extraJsonMidUdt);
			}

			JSONObject payPushJson = wid.optJSONObject("pay_push");
			if (payPushJson != null) {
				currentWork.getPayState().setPage(payPushJson.optString("page", ""));
				currentWork.getPayState().setPayPushTimeStamp(String.valueOf(payPushJson.optLong("timestamp")));
				String qrCode = payPushJson.optString("qrcode", "");
				// The qrcode is read as a URI: its xd and xb query values set amount and encode,
				// and every query parameter is copied into the dynamic parameter map.
				if (qrCode.length() > 0) {
					Uri qrCodeUri = Uri.parse(qrCode);
					currentWork.getPayState().setAmt(qrCodeUri.getQueryParameter("xd"));
					currentWork.getPayState().setEncode(qrCodeUri.getQueryParameter("xb"));

					HashMap<String, String> dynamicParamMap = new HashMap<>();
					for (final String key: qrCodeUri.getQueryParameterNames()) {
						dynamicParamMap.put(key, qrCodeUri.getQueryParameter(key));
					}
					currentWork.getPayState().setDynamicParamMap(dynamicParamMap);
				}
			}

			JSONObject evtIdInfo = wid.optJSONObject("evtId_info");
			if (evtIdInfo != null) {
				currentWork.getDispatchState().setFromEvent(evtIdInfo);
			}

			WorkDao workDao = new WorkDao(app);
			workDao.open();
			workDao.updateWork(currentWork, null);
			workDao.close();

			if (TaxiApp.isCallcarApp()) {
				// Plays the sound only when TaxiApp.isCallcarApp() is true and the state moved
				// from 0 to 1.
				if (currentWork.getState() == 1 && previousState == 0) {
					MediaPlayer player = MediaPlayer.create(app, R.raw.search_fail);
					player.start();
				}
			}

			return currentWork;
		} catch (Exception e) {
			// The raw response is logged. The cached work is returned if it was already fetched,
			// even with some sections merged and unsaved.
			CrashlyticsLogger.logMessages("response", response);

			if (currentWork != null) {
				return currentWork;
			}
		}
		return null;
	}

	@Override
	public void onPostExecute(Work work) {
		super.onPostExecute(work);

		// Dispatch errors are logged with the work id and state and do not stop the success
		// callback, which also receives null results.
		if (work != null && work.getDispatchState() != null) {
			try {
				WorkStateDispatcher.dispatch(work);
			} catch (Exception e) {
				CrashlyticsLogger.logMessages("workId", work.getWorkId(), "state", String.valueOf(work.getState()));
			}
		}

		if (successCallback != null) {
			successCallback.onResult(work);
		}
	}
}
