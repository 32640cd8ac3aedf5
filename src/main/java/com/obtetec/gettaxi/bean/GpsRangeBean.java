/*
 * Describes a rectangular longitude/latitude area, optionally with a table of coupon codes keyed
 * by dFlag, and tests whether a point lies inside it. Areas come from the fixed presets of
 * regionList, from numbers or strings, or from a server JSON object that may also carry a
 * DFlagList. Every isInArea overload compares against the same four bounds inclusively, so a point
 * on an edge counts as inside. Bounds are fixed at construction, and only the numeric constructor
 * reorders a reversed pair.
 */
package com.obtetec.gettaxi.bean;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GpsRangeBean implements Serializable {
	/**
	 * Bounds in degrees. They stay 0 after the no-arg constructor, which makes the area the single
	 * point 0,0. They become NaN when the JSON constructor finds no number, which makes every
	 * isInArea call false.
	 */
	private double maxLongitude;
	private double minLongitude;
	private double maxLatitude;
	private double minLatitude;

	/**
	 * Set to null by the no-arg constructor and shared by reference with the source object in the
	 * copy constructor.
	 */
	private ArrayList<String> discnt;
	private ArrayList<String> coupon;
	private boolean prefare;

	/**
	 * Read from "Seq" by the JSON constructor, where optInt gives 0 when the key is absent; every
	 * other constructor leaves it 0.
	 */
	private int seq;// 優先序

	/**
	 * DFlag產品附加旗標
	 * 
	 * LinkedHashMap 的key: DFlag EX: P7 , key 若不存在代表該 dFlag 目前無提供歷程優惠券
	 * 
	 * ArrayList<String> 的value: 該 dFlag 所提供的優惠券列表
	 * 
	 */
	private LinkedHashMap<String, ArrayList<String>> dflagCouponMap;

	/**
	 * Returns the map itself, so changes made by the caller alter this area. It is null after the
	 * no-arg, copy, numeric and string constructors, and after a JSON object with no DFlagList or
	 * an empty one.
	 */
	public LinkedHashMap<String, ArrayList<String>> getDflagCouponMap() {
		return dflagCouponMap;
	}

	public double getMaxLatitude() {
		return maxLatitude;
	}

	public double getMaxLongitude() {
		return maxLongitude;
	}

	public double getMinLatitude() {
		return minLatitude;
	}

	public double getMinLongitude() {
		return minLongitude;
	}

	// 給予經緯度, 判斷是否屬於該區域
	public boolean isInArea(double longitude, double latitude) {
		// LatLng takes latitude first, so the arguments are swapped here. It also clamps latitude
		// to -90..90 and wraps longitude into -180..180, so a longitude of 200 is tested as -160.
		return isInArea(new LatLng(latitude, longitude));
	}

	// 給予latlng, 判斷是否屬於該區域
	public boolean isInArea(LatLng mLatLng) {
		// NaN bounds make every comparison false, so such an area contains no point.
		return (mLatLng.longitude <= maxLongitude
				&& mLatLng.longitude >= minLongitude
				&& mLatLng.latitude <= maxLatitude && mLatLng.latitude >= minLatitude);
	}

	// 給予經緯度字串格式, 判斷是否屬於該區域
	public boolean isInArea(String x, String y) {
		// A null or unparsable string makes Double.valueOf throw, which is swallowed and leaves
		// that coordinate at 0. With x "abc" and y "25.0" the point is tested as longitude 0,
		// outside every preset area. Unlike the LatLng overload, no clamping or wrapping happens.
		double longitude = 0, latitude = 0;

		try {
			longitude = Double.valueOf(x);
		} catch (Exception ex) {
		}// valueOf exception

		try {
			latitude = Double.valueOf(y);
		} catch (Exception ex) {
		}// valueOf exception

		return (longitude <= maxLongitude && longitude >= minLongitude
				&& latitude <= maxLatitude && latitude >= minLatitude);
	}

	// 預設區域, 以及各 dFlag 可用的優惠券
	public static ArrayList<GpsRangeBean> regionList() {
		// Builds a new list of four preset areas on each call, with a fresh map per area. The
		// boxes overlap: longitude 121.5, latitude 25.0 lies in both area1 and area4. Since seq
		// stays 0 for all of them, list order is the only ranking among them.
		ArrayList<GpsRangeBean> list = new ArrayList<GpsRangeBean>();

		GpsRangeBean area1 = new GpsRangeBean();
		area1.maxLongitude = 122.062546;
		area1.minLongitude = 120.885173;
		area1.maxLatitude = 25.326746;
		area1.minLatitude = 24.920000;
		LinkedHashMap<String, ArrayList<String>> dflagCouponMap = new LinkedHashMap<String, ArrayList<String>>();
		// Each lower flag's list is the one above it minus its first code, e.g. P8 is P7 without
		// F. Here 0_ gets an empty list, while areas 2 to 4 give 0_ the codes A and B and leave
		// out flags such as P7.
		dflagCouponMap.put("P7", new ArrayList<String>(Arrays.asList("F","I", "K", "G", "A", "B")));
		dflagCouponMap.put("P8", new ArrayList<String>(Arrays.asList("I","K", "G", "A", "B")));
		dflagCouponMap.put("PD", new ArrayList<String>(Arrays.asList("K", "G", "A", "B")));
		dflagCouponMap.put("P_", new ArrayList<String>(Arrays.asList("G", "A", "B")));
		dflagCouponMap.put("0_", new ArrayList<String>());
		area1.dflagCouponMap = dflagCouponMap;
		list.add(area1);

		GpsRangeBean area2 = new GpsRangeBean();
		area2.maxLongitude = 121.352749;
		area2.minLongitude = 120.469384;
		area2.maxLatitude = 24.438210;
		area2.minLatitude = 24.008596;
		
		dflagCouponMap = new LinkedHashMap<String, ArrayList<String>>();
		dflagCouponMap.put("P8", new ArrayList<String>(Arrays.asList("I","K", "G", "A", "B")));
		dflagCouponMap.put("PD", new ArrayList<String>(Arrays.asList("K", "G", "A", "B")));
		dflagCouponMap.put("P_", new ArrayList<String>(Arrays.asList("G", "A", "B")));
		dflagCouponMap.put("0_", new ArrayList<String>(Arrays.asList("A", "B")));
		area2.dflagCouponMap = dflagCouponMap;
		
		list.add(area2);

		GpsRangeBean area3 = new GpsRangeBean();
		area3.maxLongitude = 120.432574;
		area3.minLongitude = 120.017866;
		area3.maxLatitude = 23.352887;
		area3.minLatitude = 22.489816;
		
		dflagCouponMap = new LinkedHashMap<String, ArrayList<String>>();
		dflagCouponMap.put("P8", new ArrayList<String>(Arrays.asList("I","K", "G", "A", "B")));
		dflagCouponMap.put("P_", new ArrayList<String>(Arrays.asList("G", "A", "B")));
		dflagCouponMap.put("0_", new ArrayList<String>(Arrays.asList("A", "B")));
		area3.dflagCouponMap = dflagCouponMap;
		
		list.add(area3);

		GpsRangeBean area4 = new GpsRangeBean();
		area4.maxLongitude = 122.062546;
		area4.minLongitude = 120.02248746420463;
		area4.maxLatitude = 25.316520070750173;
		area4.minLatitude = 21.88168627010465;
		
		dflagCouponMap = new LinkedHashMap<String, ArrayList<String>>();
		dflagCouponMap.put("P_", new ArrayList<String>(Arrays.asList("G", "A", "B")));
		dflagCouponMap.put("0_", new ArrayList<String>(Arrays.asList("A", "B")));
		area4.dflagCouponMap = dflagCouponMap;
		
		list.add(area4);

		return list;
	}

	/**
	 * Leaves seq at 0 and dflagCouponMap null.
	 */
	public GpsRangeBean() {
		maxLongitude = 0;
		minLongitude = 0;
		maxLatitude = 0;
		minLatitude = 0;

		discnt = null;
		coupon = null;
		prefare = true;
	}

	// 建構子 clone 一個新的物件
	public GpsRangeBean(GpsRangeBean obj) {
		// Copies the bounds and the three extra fields, with the discnt and coupon lists shared
		// rather than duplicated. seq and dflagCouponMap are not copied and stay 0 and null.
		this.maxLongitude = obj.maxLongitude;
		this.minLongitude = obj.minLongitude;
		this.maxLatitude = obj.maxLatitude;
		this.minLatitude = obj.minLatitude;

		this.discnt = obj.discnt;
		this.coupon = obj.coupon;
		this.prefare = obj.prefare;
	}

	// 上下限順序顛倒時自動對調
	public GpsRangeBean(double maxLongitude, double minLongitude,
			double maxLatitude, double minLatitude) {
		// Swapping makes the order within each pair of arguments irrelevant: (120.5, 121.0, 24.0,
		// 25.0) stores maxLongitude 121.0 and minLongitude 120.5.
		if (minLongitude > maxLongitude) {
			double temp = maxLongitude;
			maxLongitude = minLongitude;
			minLongitude = temp;
		}

		if (minLatitude > maxLatitude) {
			double temp = maxLatitude;
			maxLatitude = minLatitude;
			minLatitude = temp;
		}

		this.maxLongitude = maxLongitude;
		this.minLongitude = minLongitude;
		this.maxLatitude = maxLatitude;
		this.minLatitude = minLatitude;
	}// constructor end

	public GpsRangeBean(String maxLongitude, String minLongitude,
			String maxLatitude, String minLatitude) {

		// Unlike the numeric constructor, this one does not reorder reversed bounds, and each null
		// or unparsable string becomes 0. So ("x", "120", "25", "24") gives a longitude range from
		// 120 up to 0, which no longitude can satisfy.
		try {
			this.maxLongitude = Double.valueOf(maxLongitude);
		} catch (Exception ex) {
			this.maxLongitude = 0;
		}// valueOf exception

		try {
			this.minLongitude = Double.valueOf(minLongitude);
		} catch (Exception ex) {
			this.minLongitude = 0;
		}// valueOf exception

		try {
			this.maxLatitude = Double.valueOf(maxLatitude);
		} catch (Exception ex) {
			this.maxLatitude = 0;
		}// valueOf exception

		try {
			this.minLatitude = Double.valueOf(minLatitude);
		} catch (Exception ex) {
			this.minLatitude = 0;
		}// valueOf exception

	}// constructor end

	public GpsRangeBean(JSONObject obj) {

		// optInt and optDouble do not throw: a missing Seq gives 0, and a missing or non-numeric
		// bound gives NaN.
		this.seq = obj.optInt("Seq");

		this.maxLongitude = obj.optDouble("LngMax");

		this.minLongitude = obj.optDouble("LngMin");

		this.maxLatitude = obj.optDouble("LatMax");

		this.minLatitude = obj.optDouble("LatMin");
		
		
		// 該zone若提供歷程可用優惠券_dFlagCoupon
		// 紀錄在dflagCouponMap
		JSONArray DFlagJsonArray = obj.optJSONArray("DFlagList");
		// A missing or empty DFlagList leaves dflagCouponMap null rather than empty.
		if (DFlagJsonArray != null && DFlagJsonArray.length() > 0 ) {
			this.dflagCouponMap = new LinkedHashMap<String, ArrayList<String>>();
			// 提供歷程可用優惠券的完整代號表
			LinkedHashMap<String, ArrayList<String>> tmpFlagCouponMap = new LinkedHashMap<String, ArrayList<String>>();
			// Same table as area1 of regionList; flags are looked up here, so a flag not in it
			// never gets an entry.
			tmpFlagCouponMap.put("P7", new ArrayList<String>(Arrays.asList("F","I", "K", "G", "A", "B")));
			tmpFlagCouponMap.put("P8", new ArrayList<String>(Arrays.asList("I","K", "G", "A", "B")));
			tmpFlagCouponMap.put("PD", new ArrayList<String>(Arrays.asList("K", "G", "A", "B")));
			tmpFlagCouponMap.put("P_", new ArrayList<String>(Arrays.asList("G", "A", "B")));
			tmpFlagCouponMap.put("0_", new ArrayList<String>());
			// Keeps DFlagList order and drops unknown flags: ["P_", "X9", "P7"] yields P_ then P7.
			// A repeated flag overwrites its own entry without moving it. The result is an empty,
			// non-null map when no flag is known.
			for (int i = 0; i < DFlagJsonArray.length(); i++) {
				String dFlag = (String) DFlagJsonArray.opt(i);
				if (tmpFlagCouponMap.containsKey(dFlag)){
					dflagCouponMap.put(dFlag, tmpFlagCouponMap.get(dFlag));
				}
			}
		}else{
			this.dflagCouponMap = null;
		}
		
	}

}
