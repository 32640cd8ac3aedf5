/*
 * Fetches the latest details of one booked work from the server in the background and merges them
 * into the Work already cached in the app. doInBackground sends the work id with the device's last
 * location and checks the reply status. It then applies each returned section to the cached work's
 * dispatch, pay and car state, saves the work through WorkDao and HistoryDao, and updates the chat
 * booking label. onPostExecute passes the merged Work, or null on any failure, to the callback.
 */
package unnamed;

import android.location.Location;
import android.speech.tts.TextToSpeech;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.CarInfo;
import com.obtetec.gettaxi.data.Work;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WorkDetailTask extends BaseAsyncTask
{
	public final TaxiApp app;
	public final ResultCallback5<Work> callback;

	public WorkDetailTask(TaxiApp app, ResultCallback5<Work> callback)
	{
		this.app = app;
		this.callback = callback;
	}

	@Override
	public final Object doInBackground(Object[] os)
	{
		// Every argument must be a String, because the copy happens before the try. The order is
		// work id, detail text, then read-only flag; with fewer than three, the catch is reached
		// and null is returned.
		String[] params = Arrays.copyOf(os, os.length, String[].class);
		HttpRequest hr = new HttpRequest();
		String response = "";

		try
		{
			String workId = params[0];
			String detail = params[1];
			String readOnly = params[2];

			JSONObject json = new JSONObject();

			Location loc = TaxiHelper.getBestLocation(this.app);
			SimpleDateFormat dateFormat = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN);

			json.put("work_id", workId);
			// Without a location, the three position fields are sent as empty strings. With one,
			// coordinates carry six decimals, so 121.5 becomes 121.500000.
			json.put("user_x", loc!=null ? String.format(Locale.TAIWAN, "%.6f", loc.getLongitude()) : "");
			json.put("user_y", loc!=null ? String.format(Locale.TAIWAN, "%.6f", loc.getLatitude()) : "");
			json.put("user_gps_dt", loc!=null ? dateFormat.format(new Date(loc.getTime())) : "");
			json.put("readonly", readOnly);

			hr.url = "https://ccwid.taxi-service.example/ccapp/cgi/get.do/widDetailGet";
			HashMap<String, String> args = new HashMap<>(1);
			args.put("json", json.toString());

			hr.postForm(args);
			response = hr.response;

			JSONObject result = new JSONObject(response);


			String status = result.getString("status");
			// A reply whose status is anything but OK is logged and produces null without touching
			// the cached work.
			if(!"OK".equals(status))
			{
				new IllegalStateException("GetWorkIdDetail: status!=OK, response="+response);
				CrashlyticsLogger.logDefault();

				return null;
			}

			Work work = this.app.workCache.get(workId);
			if(work==null)
			{
				new IllegalStateException("GetWorkIdDetail: workId not in app.getWorkList(), workId="+workId);
				CrashlyticsLogger.logDefault();

			}

			// Only works already in workCache are updated; the reply is never used to create one.
			if(work==null)
				return null;

			JSONObject voucher = null;

			// Captured before extra_json can overwrite it, so the last step can flag a changed
			// fixed fare. It must not be null, or that comparison throws and the task returns
			// null.
			String originFixfareUdt = work.getFixfareUdt();

			JSONObject obj = result.optJSONObject("dispatch_state");
			if(obj!=null)
				work.getDispatchState().setFromDispatchState(obj);

			JSONObject dispatch = result.optJSONObject("dispatch");
			if(dispatch!=null)
				work.getDispatchState().setFromDispatch(dispatch);

			obj = result.optJSONObject("pay_state");
			if(obj!=null)
				work.getPayState().set(obj);

			// True when pay_state carries a cancel key. It stops the pay method and the dpoint
			// ticket below from being applied.
			boolean isDispatchReportCancel = obj != null && obj.has("cancel");

			obj = result.optJSONObject("pay");
			// The payment method is applied only when the pay state is not 1 and no cancel was
			// reported. tip and fixTip below come from the same object regardless of either check.
			if (obj != null &&
					work.getPayState().getState() != 1 &&
					!isDispatchReportCancel)
				work.getPayState().setPaymethod(obj);

			if(obj != null && obj.has("tip") && !obj.isNull("tip"))
				work.getPayState().setTip(obj.optInt("tip", 0));

			if(obj != null && obj.has("fixTip") && !obj.isNull("fixTip"))
				work.getPayState().setFixTip(obj.optInt("fixTip", 0));

			// 檢查Detail有無回傳dpoint
			obj = result.optJSONObject("dpoint");
			if(obj != null &&
					work.getPayState().getState() != 1 &&
					!isDispatchReportCancel)
				work.getPayState().setSelectedTicketId(obj.optString("TicketId"));

			obj = result.optJSONObject("voucher");
			if(obj!=null) {
				voucher = obj;
				work.getPayState().setSigning(workId, obj);
			}

			obj = result.optJSONObject("ccard");
			if(obj!=null)
				work.getPayState().setCard(obj);

			obj = result.optJSONObject("coupon");
			if(obj!=null)
				work.getPayState().setCoupon(obj);

			obj = result.optJSONObject("car");
			if(obj!=null)
				work.getCarInfo().setFromDetailCar(obj);

			obj = result.optJSONObject("book");
			if(obj!=null)
				work.getDispatchState().setFromBook(obj);

			obj = result.optJSONObject("extra_json");
			Boolean isMeterCallCar = false;
			if(obj!=null)
			{
				work.getDispatchState().setFromExtra(obj);
				work.setFixfareUdt(obj.optString("fixFare_udt", work.getFixfareUdt()));

				String midUdt = obj.optString("mid_udt", "");
				if (midUdt != null)
					work.setExtraMidUdt(midUdt);

				JSONObject fixFareObj = obj.optJSONObject("fixFare");

				// A dynamic flag from fixFare is applied only when dispatch is present, its
				// isMeterCallCar is not 1 and the flag is non-empty.
				if (dispatch != null &&
						dispatch.optString("isMeterCallCar") != null && dispatch.optString("isMeterCallCar").equals("1"))
					isMeterCallCar = true;
				else
					isMeterCallCar = false;

				if (fixFareObj != null && !isMeterCallCar &&
						fixFareObj.optString("dynamic_flag") != null && fixFareObj.optString("dynamic_flag").length()>0)
					work.getDispatchState().setDynamicFlag(fixFareObj.optString("dynamic_flag"));
			}

			JSONArray points = result.optJSONArray("points");
			// Points from the server are only taken when the work has none yet
			ArrayList<Address> dispatchStatePoint = work.getDispatchState().getPoint();

			if(points!=null && (dispatchStatePoint==null || dispatchStatePoint.isEmpty()))
			{
				ArrayList<Address> addresses = new ArrayList<>(points.length());

				for(int i=0; i<points.length(); i++)
				{
					JSONObject addrJson = points.optJSONObject(i);
					if(addrJson==null) continue;

					double lat = addrJson.optDouble("gpsy", 0);
					double lng = addrJson.optDouble("gpsx", 0);

					// Missing coordinates default to 0, so such points are dropped, as are entries
					// that are not objects.
					if(lat==0 || lng==0) continue;

					// visible is false only for the exact string 0 and true when the key is
					// absent. guide, dph and danger are parsed from nested JSON strings only when
					// their keys exist.
					Address addr = new Address(addrJson.optString("display", ""),
							new LatLng(lat, lng),
							addrJson.optString("addr", ""),
							!"0".equals(addrJson.optString("visible", "1")),
							addrJson.optString("navi", ""),
							addrJson.optString("addr_mark", ""),
							addrJson.optString("addr_desc", ""),
							addrJson.optString("City", ""),
							addrJson.optString("CityArea", ""),
							addrJson.optString("Street", ""),
							addrJson.optString("number", ""),
							addrJson.optString("Precise", ""),
							addrJson.optString("postalCode", ""),
							addrJson.has("guide") ? new JsonHelper().<Address.Guide>fromJson(addrJson.optString("guide"), new ClassToken<>(Address.Guide.class)) : null,
							addrJson.has("dph") ? new JsonHelper().<Address.Dph>fromJson(addrJson.optString("dph"), new ClassToken<>(Address.Dph.class)) : null,
							addrJson.has("danger") ? new JsonHelper().<Address.Danger>fromJson(addrJson.optString("danger"), new ClassToken<>(Address.Danger.class)) : null,
							addrJson.optString("localeDisplay", "")
					);

					addr.setDispatchDest("1".equals(addrJson.optString("dispatch_dest")));

					addresses.add(addr);
				}

				if(!addresses.isEmpty())
					work.getDispatchState().setPoint(addresses);
			}

			JSONObject carFunc = result.optJSONObject("car_func");
			if(carFunc!=null) {
				work.getCarInfo().setChatFunc(carFunc);
				work.getCarInfo().setWidPay(carFunc);
			}

			JSONObject dph = result.optJSONObject("dph_site");
			if(dph!=null)
				work.getDispatchState().setFromDph(dph);

			JSONObject dphSvc = result.optJSONObject("dph_svc");
			if(dphSvc!=null)
				work.getDispatchState().setFromDphService(dphSvc);

			JSONObject payStart = result.optJSONObject("pay_start");
			if(payStart!=null && payStart.length() > 0)
				work.getPayState().setPayStart(payStart);

			if(detail!=null)
				work.setDetail(detail);

			// Each DAO is opened, updated and closed in turn. The voucher text is passed only when
			// this reply had a voucher section.
			WorkDao workDao = new WorkDao(this.app);
			workDao.open();
			workDao.updateWork(work, voucher != null ? voucher.toString() : null);
			workDao.close();

			HistoryDao historyDao = new HistoryDao(this.app);
			historyDao.open();
			historyDao.updateFromWork(work);
			historyDao.close();

			if (workId != null && work.getCarInfo() != null && work.getCarInfo().getCarNo5().length()>0)
			{
				// The chat entry is keyed by the book wid when it is non-empty, otherwise by the
				// work id.
				String cid_wid = work.getDispatchState().getBookWid()!=null && work.getDispatchState().getBookWid().length() > 0
						? work.getDispatchState().getBookWid() : workId;

				CarInfo carInfo = work.getCarInfo();
				StringBuilder str = new StringBuilder();

				// Diversified cars show only the label and the car id. Others are prefixed by
				// getCarNo5 and a bar, so AB123 with car id 9 gives AB123 | label9.
				if(carInfo!=null && carInfo.isDiversified())
					str.append(this.app.getString(R.string.car_coming_car_no)).append(carInfo.getCarId());
				else
					str.append(carInfo.getCarNo5()).append(" | ").append(this.app.getString(R.string.car_coming_car_no)).append(carInfo.getCarId());

				ChatStorage.updateBookingInfo(cid_wid, work.getDispatchState().getBookId(), "", work.getDispatchState().getOrigAddr(), work.getDispatchState().getDestAddr(), str.toString());

			}

			// Speech runs only in the call-car app and only when the work state is 2.
			if(TaxiApp.isCallcarApp() && work.getState() == 2)
			{
				// Announce the car number and the expected arrival time by speech
				try
				{

					StringBuilder str = new StringBuilder();

					// replace with an empty target inserts a space around every character, so AB1
					// becomes " A B 1 " and is spelled out one character at a time.
					if ("plate".equals(work.getCarInfo().getDrvDisplay()))
						str.append("車牌號碼 ").append(work.getCarInfo().getCarId().replace("", " ")).append(" ");
					else
						str.append("車輛編號 ").append(work.getCarInfo().getCarNo5().replace("", " ")).append(" ");

					str.append("將於 ");

					// Minutes left is the car-found time plus the delay in minutes, minus now,
					// rounded up. Found 2.5 minutes ago with a 5-minute delay leaves 150000 ms,
					// which becomes 3; overdue times clamp to 1.
					int timeLeft = (int)Math.ceil((work.getDispatchState().getCarFoundTime() + work.getDispatchState().getCarDelay() * 60000 - System.currentTimeMillis()) / 60000.0);

					if(timeLeft<1)
						timeLeft = 1;

					str.append(timeLeft).append(" ").append("分鐘到達。");

					String text = str.toString();
					TextToSpeech tts = TextToSpeechUtil.tts;
					// An existing engine speaks at once with queue mode 0, dropping queued speech.
					// Otherwise a new engine is created and the text is handed to its init
					// listener.
					if(tts!=null)
						tts.speak(text, 0, null);
					else
						TextToSpeechUtil.tts = new TextToSpeech(this.app, new SpeakOnInitListener(text));

				}
				catch(Exception e)
				{
					// A speech failure is only logged, so the merged work is still returned.
					CrashlyticsLogger.logDefault();
				}
			}



			// Flags a fare update when extra_json changed fixFare_udt from the value read before
			// merging.
			work.setPrefareUpdate(!originFixfareUdt.equals(work.getFixfareUdt()));
			return work;
		}
		catch(Exception e)
		{
			// Logs the raw reply, which is still empty if the request itself failed, and yields
			// null.
			CrashlyticsLogger.logMessages("response", response);
			return null;
		}
	}

	@Override
	public final void onPostExecute(Object o)
	{
		Work result = (Work) o;
		super.onPostExecute(result);
		// The callback receives null on every failure path, so it must handle that.
		if(this.callback!=null)
			this.callback.onResult(result);
	}
}
