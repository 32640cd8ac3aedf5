/*
 * Holds the client-side record of one taxi dispatch: numeric state codes, the ordered route
 * points, fare and fee objects, and flags. Separate JSON payloads fill it in piecemeal through the
 * setFrom* methods, each of which touches only its own fields. When setFromExtra or setPoint
 * replaces the route list, the method tries to carry over the dispatch-destination marker by
 * matching the old marked address against the new list with findEquivalentAddress. Book fields are
 * not stored separately; they are parsed again from the saved book JSON text on every getter call.
 */
package com.obtetec.gettaxi.data;

import android.location.Location;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.ServiceFee;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ListUtil;

public class DispatchState implements Serializable {
	/**
	 * readOnly holds one of these two strings, and the no-arg constructor starts it at
	 * isNotReadOnly.
	 */
	public static final String isReadOnly = "1";
	public static final String isNotReadOnly = "0";
	
    /**
     * state and processState hold these codes; both start at DISPATCH_STATE_SEARCH_CAR, and
     * setStateError writes DISPATCH_STATE_ERROR.
     */
    public static final int DISPATCH_STATE_ERROR = -1;
    public static final int DISPATCH_STATE_SEARCH_CAR = 0;
    public static final int DISPATCH_STATE_SEARCH_FAIL = 1;
    public static final int DISPATCH_STATE_CAR_FOUND = 2;
    public static final int DISPATCH_STATE_CAR_ARRIVE = 3;
    public static final int DISPATCH_STATE_HURRY_USER = 4;
    public static final int DISPATCH_STATE_ON_CAR = 5;
    public static final int DISPATCH_STATE_OFF_CAR = 6;
    public static final int DISPATCH_STATE_CAR_ABORT = 7;
    public static final int DISPATCH_STATE_TASK_END = 8;
    public static final int DISPATCH_STATE_ABORT = 9;
    public static final int DISPATCH_STATE_CAR_ABORT_ON_CAR = -7;
    public static final int DISPATCH_STATE_CANCEL = 100;

    /**
     * Only these two fields are volatile, so writes to them from one thread are visible to readers
     * on other threads; the remaining fields have no such guarantee.
     */
    private volatile int state;
    private volatile int processState;
    private String servicePhone;
    /**
     * Route points. The first is the origin, next is the list of via points,
     * and the last is the destination.
     */
    private ArrayList<Address> point;
    private PreFare preFare;
    /**
     * Set by setFromExtra to i + 1, where i is the JSON index of the last point that has a lock_dt
     * or is invisible; it is 0 when no point qualifies.
     */
    private int arrivePoint;
    /**
     * Epoch milliseconds parsed from find_dt, and 0 until a parse succeeds.
     */
    private long carFoundTime;
    private long carArriveTime;
    private int carDelay;
	private String bookTime;
	/**
	 * Cache that getBookId overwrites on each call; it is never read elsewhere in this class.
	 */
	private String bookId;
	private String readOnly;
	private boolean twddDetailFetched;
	private String bookWid;
	private boolean isAgent;
	private String dynamicFlag;
	private String redoWid;
	private String guideUserMsg;
	private String guideUrl;
	private String onCarAskTime;
	private boolean nearFlag;
	private Address.Dph dph;
	private ServiceFee serviceFee;
	private boolean isMeterCallCar;
	private boolean isCallCarEditDest;
	private boolean isMeterDiscount;
	/**
	 * Raw JSON text stored by setFromBook; getBookId, getBookType and getBookWid each parse it
	 * again on every call.
	 */
	private String book;
	private String bfleetId;
	private boolean isBaby;
	private boolean isTwdd;
	private String calldriverId;
	private String taskId;
	private String msg;
	private int duration;
	private double distance;
	private String fareMultiple;
		
    /**
     * Two backward passes over the list: first a coordinate match within 1e-5 degrees on both
     * latitude and longitude, then an exact match on a non-empty display name. Returns null for a
     * null list or when nothing matches. target must be non-null. Example: a target at (25.03300,
     * 121.56500) matches an entry at (25.033004, 121.565008), because the differences are 4e-6 and
     * 8e-6.
     */
    static public Address findEquivalentAddress(ArrayList<Address> addrs,
            Address target) {
        if (addrs == null)
            return null;
        // Prefer one with actual location
        for (int i = addrs.size() - 1; i >= 0; --i) {
            Address addr = addrs.get(i);
            if (addr == null)
                continue;
            LatLng loc1 = addr.getLocation();
            LatLng loc2 = target.getLocation();
            if (loc1 != null && loc2 != null) {
                // Each axis is checked separately, so the match area is a small box rather than a
                // radius.
                if (Math.abs(loc1.latitude - loc2.latitude) < 1.0e-5)
                    if (Math.abs(loc1.longitude - loc2.longitude) < 1.0e-5)
                        return addr;
            }
        }
        // A similar one by display name
        for (int i = addrs.size() - 1; i >= 0; --i) {
            Address addr = addrs.get(i);
            String name = addr != null ? addr.getDisplay() : null;
            // Entries with no name are skipped, so a target with an empty name cannot match an
            // unnamed entry.
            if (name == null || name.length() <= 0) {
                continue;
            }
            if (name.equals(target.getDisplay()))
                return addr;
        }
        return null;
    }

    public DispatchState() {
        super();
        // Set default service phone
        String appType = TaxiApp.appContext.getString(R.string.appTypeNew);
        if ("168".equals(appType))
            servicePhone = "035550100";
        else if ("123".equals(appType))
            servicePhone = "0255501000";
        else if ("173".equals(appType))
            servicePhone = "0255502000";
        else
            servicePhone = "55500";
        // Default members
        state = DISPATCH_STATE_SEARCH_CAR;
        processState = DISPATCH_STATE_SEARCH_CAR;
        point = new ArrayList<Address>();
        preFare = null;
        arrivePoint = 0;
        carFoundTime = 0;
        carArriveTime = 0;
        carDelay = 0;
		readOnly = isNotReadOnly;
		isAgent = false;
		dynamicFlag = "";
		redoWid = "";
		guideUserMsg = "";
		guideUrl = "";
		onCarAskTime = "";
		nearFlag = false;
		serviceFee = null;
		isMeterCallCar = false;
		isCallCarEditDest = false;
		isMeterDiscount = false;
		book = "";
		bfleetId = "";
		isBaby = false;
		isTwdd = false;
		calldriverId = "";
		taskId = "";
		msg = "";
		duration = 0;
		distance = 0;
    }

    /**
     * this() runs first, so fields that are not parameters keep their defaults; carArriveTime
     * stays 0. The point list reference is stored as given.
     */
    public DispatchState(int state, int processState, String servicePhone,
            ArrayList<Address> point, PreFare preFare, int arrivePoint,
            long carFoundTime,  int carDelay, String onCarAskTime) {
        this();
        this.state = state;
        this.processState = processState;
        this.servicePhone = servicePhone;
        this.point = point;
        this.preFare = preFare;
        this.arrivePoint = arrivePoint;
        this.carFoundTime = carFoundTime;
        this.carDelay = carDelay;
        this.onCarAskTime = onCarAskTime;
    }

    public int getArrivePoint() {
        return arrivePoint;
    }

    public String getBook() {
    	return book;
    }

    public String getBfleetId() {
    	return bfleetId;
    }
    
    public String getBookId(){
    	// Malformed book JSON throws a RuntimeException here, whereas getBookType returns "" in
    	// that case. A missing book_id key yields "" from optString, and an empty book yields
    	// null.
    	if (book != null && book.length() > 0) {
			try {
				bookId = new JSONObject(book).optString("book_id");
			} catch (JSONException e) {
				throw new RuntimeException(e);
			}
			return bookId;
		}
		return null;
	}
    
    public String getBookType() {
    	if (book != null && book.length() > 0) {
    		// Parse errors are swallowed, so any failure produces "".
    		try {
				return new JSONObject(book).optString("book_type", "");
			} catch (JSONException e) {}
    	}
    	return "";
    }
    
    public String getBookWid(){
    	// Behaves like getBookId: it throws on malformed JSON, returns "" for a missing key and
    	// null for an empty book.
    	if (book != null && book.length() > 0) {
			try {
				bookWid = new JSONObject(book).optString("book_wid");
			} catch (JSONException e) {
				throw new RuntimeException(e);
			}
			return bookWid;
		}
		return null;
	}

    public String getCalldriverId() {
        return calldriverId;
    }

    public long getCarArriveTime() {
        return carArriveTime;
    }

    public int getCarDelay() {
        return carDelay;
    }


    public long getCarFoundTime() {
        return carFoundTime;
    }

    public String getDestAddr() {
        String addr = "";
        try {
            // At least two points are required so that a lone origin is not reported as the
            // destination. The localeDisplay text is preferred when non-empty, and any exception,
            // such as a null last entry, leaves the result as "".
            if (point != null && point.size() >= 2) {
                if( point.get(point.size() - 1).getLocaleDisplay().length() > 0 )
                    addr = point.get(point.size() - 1).getLocaleDisplay() ;
                else
                    addr = point.get(point.size() - 1).getDisplay() ;
            }
        } catch (Exception e) {
        }
        return addr;
    }

    public Address getDestination() {
        if (point != null && point.size() >= 2) {
        	// The same two-point minimum as getDestAddr applies here.
        	return (Address) ListUtil.getElementFromEnd(1, point);
        }
        return null;
    }

    public Address getDispatchDest() {
        if (point == null)
            return null;
        // Returns the first non-null point flagged as the dispatch destination, in list order.
        for (Address point_ : point) {
            if (point_ == null)
                continue;
            if (point_.isDispatchDest())
                return point_;
        }
        return null;
    }

    public double getDistance() {
        return distance;
    }

    public Address.Dph getDph() {
        return dph;
    }

    public int getDuration() {
        return duration;
    }

    public String getDynamicFlag() {
        return dynamicFlag;
    }
    
    public String getFareMultiple() {
    	return fareMultiple;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    public String getGuideUserMsg() {
        return guideUserMsg;
    }

    public String getMsg() {
        return msg;
    }

    public String getOnCarAskTime() {
        return onCarAskTime;
    }

    public String getOrigAddr() {
        // A null list, an empty list or a null first entry gives ""; otherwise localeDisplay is
        // preferred over display.
        if(point == null || point.size() == 0 || point.get(0) == null) return "";
        if(point.get(0).getLocaleDisplay().length() > 0)
            return point.get(0).getLocaleDisplay();
        else
            return point.get(0).getDisplay();
    }

    public LatLng getOrigPosition() {
        if (point == null || point.size()==0 || point.get(0) == null)
            return null;
        return point.get(0).getLocation();
    }

    public Address getOrigin() {
        if (point == null || point.size() == 0) {
            return null;
        }
        return point.get(0);
    }

    public ArrayList<Address> getPoint() {
        return point;
    }

    public PreFare getPreFare() {
        return preFare;
    }

    public int getProcessState() {
        return processState;
    }

    public String getReadOnly(){
    	return readOnly;
    }
    
    public String getRedoWid() {
        return redoWid;
    }

    public ServiceFee getServiceFee() {
        return serviceFee;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public int getState() {
        return state;
    }

    public String getTaskId() {
        return taskId;
    }

    /**
     * Only visible points count: the first visible point is the start and the last visible point
     * is the end. The result is false when fewer than two points are visible, when either location
     * is null, when the end latitude is zero or negative, or when the two points are under 50 m
     * apart. For example, an origin 30 m from the destination returns false.
     */
    public boolean hasValidDestination() {
        if (point == null)
            return false;
        ArrayList<Address> visibleOnly = new ArrayList<Address>();
        for (Address point_ : point) {
            if (point_ == null)
                continue;
            if (point_.isVisible())
                visibleOnly.add(point_);
        }
        if (visibleOnly.size() < 2)
            return false;
        LatLng loc1 = visibleOnly.get(0).getLocation();
        LatLng loc2 = ((Address) ListUtil.getElementFromEnd(1, visibleOnly)).getLocation();
        if (loc1 == null || loc2 == null)
            return false;
        if (loc2.latitude <= 0)
            return false;
        float diff[] = new float[1];
        // Location.distanceBetween writes the distance in meters into diff[0].
        Location.distanceBetween(loc1.latitude, loc1.longitude, loc2.latitude, loc2.longitude, diff);
        if (diff[0] < 50)
            return false;
        return true;
    }

    public boolean isAgent() {
        return isAgent;
    }

    public boolean isBaby() {
        return isBaby;
    }

    public boolean isCallCarEditDest() {
        return isCallCarEditDest;
    }
    
    public boolean isMeterCallCar() {
        return isMeterCallCar;
    }
    
    public boolean isMeterDiscount() {
        return isMeterDiscount;
    }
    
    public boolean isNearFlag() {
        return nearFlag;
    }

    /**
     * True only when a fee object exists, its meterAdd is not "1", and the fee amount is positive.
     */
    public boolean isServiceFeeFixed() {
        return serviceFee != null && !"1".equals(serviceFee.getMeterAdd()) && serviceFee.getServiceFee() > 0;
    }

    public boolean isTwdd() {
        return isTwdd;
    }

    public boolean isTwddDetailFetched() {
        return twddDetailFetched;
    }

    /**
     * Builds a debug string such as "[loc name v=true; null; ]", where each entry, null or not,
     * ends with "; ".
     */
    public String pointSummary() {
        if (point == null)
            return "null";
        StringBuilder builder = new StringBuilder("[");
        for (Address point_ : point) {
            if (point_ == null) {
                builder.append("null");
            } else {
                builder.append(point_.getLocation());
                builder.append(" ");
                builder.append(point_.getDisplay());
                builder.append(" v=");
                builder.append(point_.isVisible());
            }
            builder.append("; ");
        }
        builder.append("]");
        return builder.toString();
    }

    public void setDynamicFlag(String dynamicFlag) {
        this.dynamicFlag = dynamicFlag;
    }

    /**
     * Only the text is kept; parsing is deferred to the book getters.
     */
    public void setFromBook(JSONObject json) {
    	book = json.toString();
    }

    public void setFromDispatch(JSONObject json) {
        // A missing condition_phone keeps the current phone. By contrast, a missing agent resets
        // isAgent to false, and a missing dynamic_flag or fare_multiple resets that field to "".
        servicePhone = json.optString("condition_phone", servicePhone);
        isAgent = "1".equals(json.optString("agent", "0"));
        dynamicFlag = json.optString("dynamic_flag", "");
        fareMultiple = json.optString("fare_multiple", "");
        JSONObject guide = json.optJSONObject("guide");
        // The guide texts change only when a guide object is present; otherwise the previous
        // values remain.
        if (guide != null) {
            guideUserMsg = guide.optString("user");
            guideUrl = guide.optString("Url");
        }
        // optString returns "" for a missing key, so each of these flags becomes false unless the
        // value is exactly "1".
        isMeterCallCar = json.optString("isMeterCallCar").equals("1");
        isCallCarEditDest = json.optString("isCallCarEditDest").equals("1");
        isMeterDiscount = json.optString("isMeterDiscount").equals("1");
        bfleetId = json.optString("bfleet_id");
    }

    public void setFromDispatchState(JSONObject json){
        // state, carDelay, servicePhone, msg, duration and distance keep their current values when
        // their keys are absent. redoWid and onCarAskTime reset to "", nearFlag resets to false,
        // and isBaby defaults to false.
        state = json.optInt("state", state);
		String findTime = json.optString("find_dt", null);
		// The pattern uses the device's default time zone. A missing find_dt passes null to parse,
		// and that exception, like any parse failure, is swallowed, so carFoundTime keeps its
		// previous value.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.TAIWAN);
		try {
			carFoundTime = sdf.parse(findTime).getTime();
		} catch (Exception e) {
		}
        carDelay = json.optInt("car_delay", carDelay);
        servicePhone = json.optString("condition_phone", servicePhone);
        redoWid = json.optString("redo_wid", "");        
        onCarAskTime = json.optString("onCar_askTime", "");
    	nearFlag = "1".equals(json.optString("near_flag", ""));
    	isBaby = json.optBoolean("is_baby");
        msg = json.optString("msg", msg);
        duration = json.optInt("duration", duration);
        distance = json.optDouble("distance", distance);
    }

    public void setFromDph(JSONObject json) {
    	dph = new Address.Dph(json);
    }

    public void setFromDphService(JSONObject json) {
    	serviceFee = new ServiceFee(json);
    }

    public void setFromEvent(JSONObject json) {
        // carArriveTime changes only when carArrive has a tm key; the value is read as a double
        // and truncated to a long.
        JSONObject carArrive = json.optJSONObject("carArrive");
        if (carArrive != null && carArrive.has("tm"))
            carArriveTime = (long) carArrive.optDouble("tm");
    }

    public void setFromExtra(JSONObject json) {
        JSONArray points = json.optJSONArray("points");
        if (points != null) {
            // The old marked destination must be captured before this.point is replaced, because
            // the lookup walks the current list.
            Address dispatchDest = getDispatchDest();
            this.point = new ArrayList<Address>(points.length());
            // arrivePoint is reset on every rebuild, so a new list with no locked or hidden points
            // brings it back to 0.
            arrivePoint = 0;
            for (int i = 0; i < points.length(); ++i) {
                JSONObject point = points.optJSONObject(i);
                double gpsY = point.optDouble("gpsy", 0);
                double gpsX = point.optDouble("gpsx", 0);
                // Points with a missing or zero gpsy or gpsx are dropped. gpsy becomes the
                // latitude and gpsx the longitude of the LatLng.
                if (gpsY == 0 || gpsX == 0)
                    continue;
                Address pointObj = new Address
                    (point.optString("display", ""), 
                     new LatLng(point.optDouble("gpsy"),
                                point.optDouble("gpsx")),
                     point.optString("addr", ""),
                     !"0".equals(point.optString("visible", "1")),
                     point.optString("navi", ""),
                     point.optString("addr_mark", ""),
                     point.optString("addr_desc", ""),
                     point.optString("City", ""),
                     point.optString("CityArea", ""),
                     point.optString("Street", ""),
                     point.optString("number", ""),
                     point.optString("Precise", ""),
                     point.optString("postalCode", ""),
                     point.has("guide") ? new Gson().fromJson(
                            point.optString("guide"),
                            Address.Guide.class)
                         : null,
                     point.has("dph") ? new Gson().fromJson(
                            point.optString("dph"),
                            Address.Dph.class) : null,
                     point.has("danger") ? new Gson().fromJson(
                              point.optString("danger"),
                              Address.Danger.class) : null,
                     point.optString("localeDisplay", "")
                     );
                pointObj.setDispatchDest("1".equals(point.optString("dispatch_dest")));
                this.point.add(pointObj);
                // arrivePoint is overwritten each time a point qualifies, so the last one wins.
                // Example: JSON point 0 is locked, point 1 is invisible and point 2 is plain,
                // which gives arrivePoint 2.
                if (point.optString("lock_dt", "").length() > 0 || (!pointObj.isVisible()))
                    arrivePoint = i + 1;
            }
            // If the new list carries no destination flag, the closest equivalent of the old one
            // is flagged instead.
            if (dispatchDest != null && getDispatchDest() == null) {
                // Attempt to fill-in the missing dest information
                Address altDestn = findEquivalentAddress(this.point, dispatchDest);
                if (altDestn != null)
                    altDestn.setDispatchDest(true);
            }
        }
        JSONObject preFare = json.optJSONObject("fixFare");
        // An absent fixFare, or one that fails to parse, leaves the previous preFare in place.
        if (preFare != null) {
            try {
                this.preFare = new PreFare(preFare);
            } catch (Exception e) {
                // Do nothing
            }
        }
    }

    public void setFromTwddInfo(JSONObject json) {
        // Only non-empty ids overwrite the stored values, so a partial payload does not clear a
        // known id.
        if (json == null)
            return;
        String calldriverId = json.optString("calldriver_id", "");
        if (calldriverId.length() > 0)
            this.calldriverId = calldriverId;
        String taskId = json.optString("task_id", "");
        if (taskId.length() > 0)
            this.taskId = taskId;
    }

    public void setIsAgent(boolean isAgent) {
        this.isAgent = isAgent;
    }

    public void setPoint(ArrayList<Address> point) {
        // The marker lookup must happen before the assignment. A replacement for the marker is
        // flagged inside the caller's list object itself.
        Address oldDispatchDest = getDispatchDest();
        this.point = point;
        if (oldDispatchDest != null && getDispatchDest() == null) {
            // Attempt to fill in the missing dest information
            Address altDestn = findEquivalentAddress(this.point, oldDispatchDest);
            if (altDestn != null)
                altDestn.setDispatchDest(true);
        }
    }

    public void setPreFare(PreFare preFare) {
        this.preFare = preFare;
    }

    public void setProcessState(int processState) {
        this.processState = processState;
    }

    public void setReadOnly(String readOnly) {
		this.readOnly = readOnly;
	}
    
    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStateError() {
        this.state = DISPATCH_STATE_ERROR;
    }

    public void setTwdd(boolean isTwdd) {
        this.isTwdd = isTwdd;
    }

    public void setTwddDetailFetched(boolean twddDetailFetched) {
        this.twddDetailFetched = twddDetailFetched;
    }

}
