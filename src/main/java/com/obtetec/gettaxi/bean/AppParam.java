/*
 * Parses the app parameter JSON into region price boxes, car-type and coupon ride conditions, UI
 * strings keyed by id, county-to-app mappings and destination app descriptors. The constructor
 * reads version from the top level and everything else from the data object; when data is absent,
 * every field keeps its default. regions, dflagLmts, cpLmts and descriptions are created only when
 * their array is present and non-empty, so otherwise they stay null and callers must check.
 * countyAppIds and destinationApps are final and always exist, though they may be empty. Each
 * nested class parses one JSON object.
 */
package com.obtetec.gettaxi.bean;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppParam {

	public int version = 0;
	public ArrayList<Region> regions = null; // 區域價格
	public ArrayList<DflagLmt> dflagLmts = null; // 搭乘條件
	public ArrayList<CpLmt> cpLmts = null; // 券搭乘條件
	public HashMap<String, String> descriptions = null; // 顯示UI動態字串

	public final HashMap<String, String> countyAppIds = new HashMap<>();
	public final HashMap<String, DestinationApp> destinationApps = new HashMap<>();

	public AppParam(JSONObject json) {

		this.version = json.optInt("version");
		JSONObject dataObj = json.optJSONObject("data");
		if (dataObj != null) {

			dataObj.optString("areaBfleetPayAlert");
			dataObj.optString("areaBfleetPayBusyAlert");
			dataObj.optString("areaBfleetPayBusyOtherAlert");
			// optString yields an empty string for a missing key, so these messages are never null
			// after parsing.
			this.stopOffAddr = dataObj.optString("stop_offaddr");
			this.stopArea = dataObj.optString("stop_area");
			this.stopPay = dataObj.optString("stop_pay");
			this.stopBusy = dataObj.optString("stop_busy");
			dataObj.optString("stop_coupon");
			dataObj.optString("stop_loading");

			if (dataObj.has("region")) { // 區域資料
				if (dataObj.optJSONArray("region").length() > 0) {

					JSONArray regionArray = dataObj.optJSONArray("region");
					this.regions = new ArrayList<>();
					for (int i = 0; i < regionArray.length(); i++) {
						this.regions.add(new Region(regionArray.optJSONObject(i)));
					}
				}
			}

			if (dataObj.has("dflagLmt")) { // 指定車種 搭乘條件
				if (dataObj.optJSONArray("dflagLmt").length() > 0) {

					JSONArray dflagLmtArray = dataObj.optJSONArray("dflagLmt");
					this.dflagLmts = new ArrayList<>();
					for (int i = 0; i < dflagLmtArray.length(); i++) {
						this.dflagLmts.add(new DflagLmt(dflagLmtArray.optJSONObject(i)));
					}
				}
			}

			if (dataObj.has("cpLmt")) { // 指定車廠 搭乘條件
				if (dataObj.optJSONArray("cpLmt").length() > 0) {

					JSONArray cpLmtArray = dataObj.optJSONArray("cpLmt");
					this.cpLmts = new ArrayList<>();
					for (int i = 0; i < cpLmtArray.length(); i++) {
						this.cpLmts.add(new CpLmt(cpLmtArray.optJSONObject(i)));
					}
				}
			}

			if (dataObj.has("desc")) { // UI顯示動態字串
				if (dataObj.optJSONArray("desc").length() > 0) {
					JSONArray descArray = dataObj.optJSONArray("desc");
					// Maps descId to content; a later duplicate descId overwrites the earlier one.
					this.descriptions = new HashMap<>();
					JSONObject contentObj = new JSONObject();
					for (int i = 0; i < descArray.length(); i++) {
						contentObj = descArray.optJSONObject(i);
						this.descriptions.put(contentObj.optString("descId"), contentObj.optString("content"));
					}
				}
			}

			JSONObject countyRegion = dataObj.optJSONObject("countyRegion");
			if (countyRegion != null) {// 縣市命名區域資料
				// Counties whose destination_app is null or empty are skipped. Keys have 臺
				// replaced by 台 so both spellings look up the same entry; for example, 臺北市 is
				// stored as 台北市.
				Iterator it = countyRegion.keys();
				while (it.hasNext()) {
					String key = (String) it.next();
					JSONObject jsonObject = countyRegion.optJSONObject(key);
					if (jsonObject != null && !jsonObject.isNull("destination_app") && jsonObject.optString("destination_app").length() > 0) {
						countyAppIds.put(key == null ? "" : key.replace("臺", "台"), jsonObject.optString("destination_app"));
					}
				}
			}

			// Entries without an app_id are dropped, and a repeated app_id keeps the last
			// descriptor.
			JSONArray destinationApp = dataObj.optJSONArray("destinationApp");
			if (destinationApp != null) {
				for (int i = 0; i < destinationApp.length(); i++) {
					JSONObject obj = destinationApp.optJSONObject(i);
					if (obj != null) {
						DestinationApp app = new DestinationApp(obj);
						if (app.getAppId().length() > 0)
							destinationApps.put(app.getAppId(), app);
					}
				}
			}
		}
	}

	/**
	 * These are static nested classes, so instances hold no reference to the enclosing
	 * AppParam.
	 */
	public static class Region implements Serializable {
		/**
		 * Bounding box in degrees, where x is longitude and y is latitude, as isInArea reads them.
		 * optDouble yields NaN for a missing bound, and every comparison with NaN is false, so
		 * such a region never contains a point.
		 */
		private double x_max = 0;
		private double x_min = 0;
		private double y_max = 0;
		private double y_min = 0;
		private int seq;
		private ArrayList<String> discnt = null;
		private ArrayList<String> coupon = null;
		/**
		 * This true default applies only to the no-arg constructor; the JSON constructor sets
		 * prefare through optBoolean, which gives false when the key is missing.
		 */
		private boolean prefare = true;
		private String desc = "";

		public Region() {
		}

		public ArrayList<String> getCoupon() {
			return coupon;
		}

		public ArrayList<String> getDiscnt() {
			return discnt;
		}

		public double getX_max() {
			return x_max;
		}

		public double getX_min() {
			return x_min;
		}

		public double getY_max() {
			return y_max;
		}

		public double getY_min() {
			return y_min;
		}

		/**
		 * Inclusive on all four edges: with x 121.0–122.0 and y 24.5–25.5, a point at longitude
		 * 121.0 and latitude 25.5 is inside.
		 */
		public boolean isInArea(LatLng location) {

			if (location.longitude <= x_max && location.longitude >= x_min && location.latitude <= y_max && location.latitude >= y_min) {
				return true;
			} else {
				return false;
			}
		}

		public boolean isPrefare() {
			return prefare;
		}

		public Region(JSONObject regionObj) {

			this.x_max = regionObj.optDouble("x_max");
			this.x_min = regionObj.optDouble("x_min");
			this.y_max = regionObj.optDouble("y_max");
			this.y_min = regionObj.optDouble("y_min");

			// discnt and coupon are comma-separated lists that stay null when absent or empty.
			// split keeps surrounding spaces, so "A, B" yields "A" and " B".
			if (regionObj.has("discnt")) {
				if (!regionObj.optString("discnt").isEmpty()) {
					this.discnt = new ArrayList<>();
					String[] discnt = regionObj.optString("discnt").split(",");
					for (String d : discnt) {
						this.discnt.add(d);
					}
				}
			}

			if (regionObj.has("coupon")) {
				if (!regionObj.optString("coupon").isEmpty()) {
					this.coupon = new ArrayList<>();
					String[] coupon = regionObj.optString("coupon").split(",");
					for (String c : coupon) {
						this.coupon.add(c);
					}
				}
			}
			this.prefare = regionObj.optBoolean("prefare");
			this.desc = regionObj.optString("desc");
		}

	}

	public static class CpLmt implements Serializable {
		private String coupon = "";
		private String dflag = "";
		private boolean isPayLock = false;
		private boolean isOffset = false;

		public CpLmt() {
		}

		public String getCoupon() {
			return coupon;
		}

		public String getDflag() {
			return dflag;
		}

		public boolean isOffset() {
			return isOffset;
		}

		public boolean isPayLock() {
			return isPayLock;
		}

		public CpLmt(JSONObject jsonObject) {

			// Missing keys give empty strings, and both flags become false through optBoolean.
			this.coupon = jsonObject.optString("coupon");
			this.dflag = jsonObject.optString("dflag");
			this.isOffset = jsonObject.optBoolean("offset");
			this.isPayLock = jsonObject.optBoolean("payLock");
		}
	}

	public static class DflagLmt implements Serializable {
		private String dflag = "";
		/**
		 * As with Region, this true default holds only for the no-arg constructor; the JSON
		 * constructor leaves isOffset false when offset is missing.
		 */
		private boolean isOffset = true;
		private boolean isPayLock = false;

		public DflagLmt() {
		}

		public String getDflag() {
			return dflag;
		}

		public boolean isOffset() {
			return isOffset;
		}

		public boolean isPayLock() {
			return isPayLock;
		}

		public DflagLmt(JSONObject jsonObject) {

			this.dflag = jsonObject.optString("dflag");
			this.isOffset = jsonObject.optBoolean("offset");
			this.isPayLock = jsonObject.optBoolean("payLock");
		}
	}

	/**
	 * Although declared after the nested classes, these fields are initialized before the
	 * constructor body runs, so the empty defaults never overwrite values parsed from data.
	 */
	public String stopOffAddr = "";

	public String stopArea = "";

	public String stopPay = "";

	public String stopBusy = "";

	public final String getStopArea() {
		return this.stopArea;
	}

	public final String getStopBusy() {
		return this.stopBusy;
	}

	public final String getStopPay() {
		return this.stopPay;
	}

	public static class DestinationApp implements Serializable {
		private final String appId;
		private final String deeplink;
		private final String promptMsg;

		public DestinationApp(JSONObject obj) {
			// isNull is true both for a missing key and for JSON null, and either case gives an
			// empty string; AppParam then drops the entry when appId is empty.
			appId = obj.isNull("app_id") ? "" : obj.optString("app_id");
			deeplink = obj.isNull("deeplink") ? "" : obj.optString("deeplink");
			promptMsg = obj.isNull("prompt_msg") ? "" : obj.optString("prompt_msg");
		}

		public String getAppId() {
			return appId;
		}

		public String getDeeplink() {
			return deeplink;
		}

		public String getPromptMsg() {
			return promptMsg;
		}
	}
}
