/*
 * Holds one fare estimate for a trip: the fare amounts, driver and coupon messages, flags,
 * distance, time and route service. The response constructor builds it from a server reply and
 * parses the route into a DirectionBean, using the parser chosen by the route service. The
 * single-object constructor rebuilds it from a flat JSON object and accepts alternative key names
 * for distance and duration. The three-argument constructor makes an error-only instance. JSON
 * failures are rethrown unchecked through sneakyThrow, so callers see them without a throws
 * clause. The request is kept as text and reparsed by getJsonRequest, and isReward reads the
 * reward value from the stored ext_json text.
 */
package com.obtetec.gettaxi.data;

import com.obtetec.gettaxi.bean.DirectionBean;
import com.obtetec.util.MapApiType;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PreFare implements Serializable {
	public static String PRE_FARE_MODE_FAST = "fast";
    public static String PRE_FARE_MODE_SHORT = "short";
    /**
     * Fare amounts are whole numbers read with optInt or getInt, so a fractional JSON number such
     * as 12.7 is truncated to 12.
     */
    private int fare;;
    private int tollFare;
    private String dynamicFlagFlag;
    private boolean isAlertMsg;
    
    private String memo;
    private String uuid;
    /**
     * travelLength and travelTime come from the distance and duration keys in both JSON
     * constructors; only the single-object one falls back to travel_length and travel_time.
     */
    private int travelLength;
    private String dynamicFlag;
    private String dispatchCondFlag;
    
    private int travelTime;
    private int oldFare;
    private String dispatchCond;
    
    private int rawFare;
    /**
     * The constructors set this to google or here, except that the response constructor may take
     * the caller's value; the error constructor leaves it null.
     */
    private MapApiType routeApi;
    
	private String carClass;
    private String discountMode;
    private String returnTrip;
    
    /**
     * The JSON constructor reads this from the key bfleet_id; the other constructors take it from
     * an argument.
     */
    private String bfeetId;

    private int ebillFare;
    private int drvFare;
    private String drvMsg;
    private String drvEnterMax;
    private String drvIncome;
    private String fareLock;
    private String fareCheck;
    private boolean disableFixFareFlag;
    private String dflagMultiple;
    private String fareMultiple;

    private String discountFlag;
    private String amt;
    private String callFlag;
    private String discounted;
    private String couponUsed;
	private int addFare;
    private String fareMsg;
    
    private String couponDynamicFlagFlag;
    private String couponDynamicFlag;
    private int tip;
    
    private String errorMsg;
    private String routeId;
    private String routeMin;
    private int duration;
    private String needTime;
    private String discountFormula;
    private int distance;
    private int discountFare;

    private String couponOverMsg;
    private String addDrvMsg;
    private String addUserMsg;
    private DirectionBean direction;

    /**
     * Kept as text because JSONObject is not Serializable; getJsonRequest reparses it.
     */
    private String jsonRequest;
    private String quoteFare;
    private String billType;

    /**
     * The response constructor reads these with optString, so a missing key gives an empty string.
     * The JSON constructor stores them only when they are non-empty objects and otherwise leaves
     * them null.
     */
    private String base_fare_json;
    private String add_info;
    private String extJson;

    private String amtMsg;
    private String rewardMsg;
    private boolean isAutoCond;
    private boolean isMeterFare;

    private String fareAlert;

    /**
     * Positional constructor: each argument is stored as is, except routeApi, drvFare and
     * disCountMsg, which are handled below. direction, ebillFare and the remaining fields keep
     * their defaults.
     */
    public PreFare(int fare, int tollFare, String dynamicFlagFlag, String memo,
				   String uuid, int travelLength, String dynamicFlag, String dispatchCondFlag,
				   int travelTime, int oldFare,  String dispatchCond, int rawFare,
				   String routeApi, String carClass, String discountMode, String returnTrip,
				   String needTime, String drvMsg, String drvFare, String discountFormula,
				   String routeMin, String drvIncome, String fareLock, String fareCheck,
				   String drvEnterMax, String discountFlag, String amt, String callFlag, String couponDynamicFlag, String couponDynamicFlagFlag,
				   String disCountMsg) {
		super();
		this.fare = fare;
		this.tollFare = tollFare;
		this.dynamicFlagFlag = dynamicFlagFlag;
		this.memo = memo;
		this.uuid = uuid;
		this.travelLength = travelLength;
		this.dynamicFlag = dynamicFlag;
		this.dispatchCondFlag = dispatchCondFlag;
		this.travelTime = travelTime;
		this.oldFare = oldFare;
		this.dispatchCond = dispatchCond;
		this.rawFare = rawFare;
        // A null routeApi string throws NullPointerException in the switch. Any value other than
        // "google", such as "here" or "", maps to here.
        switch (routeApi) {
            case "google":
                this.routeApi = MapApiType.google;
                break;
            case  "here":
            default:
                this.routeApi = MapApiType.here;
                break;
        }
		this.carClass = carClass;
		this.discountMode = discountMode;
		this.returnTrip = returnTrip;
		this.needTime = needTime;
		this.drvMsg = drvMsg;
		// Integer.valueOf needs a decimal string; for example, "350" gives 350. A null, empty or
		// non-numeric string throws NumberFormatException.
		this.drvFare = Integer.valueOf(drvFare);
		this.discountFormula = discountFormula;
		this.routeMin = routeMin;
		this.drvIncome = drvIncome;
		this.fareLock = fareLock;
		this.fareCheck = fareCheck;
		this.drvEnterMax = drvEnterMax;
		this.discountFlag = discountFlag;
		this.amt = amt;
		this.callFlag = callFlag;
		this.couponDynamicFlag = couponDynamicFlag;
		this.couponDynamicFlagFlag = couponDynamicFlagFlag;
		// The discount message argument is kept as the coupon over-message.
		this.couponOverMsg = disCountMsg;
	}

    /**
     * route_api must be present, because getString throws when it is missing. The route is parsed
     * before any fare field is read, so a bad route stops the whole construction. request may be
     * null, in which case getJsonRequest returns null.
     */
    public PreFare(JSONObject response,MapApiType routeApi, JSONObject request, String bfeet_id) {
        super();
        try {
            String apiType = response.getString("route_api");
            switch (apiType) {
                case "google":
                    this.routeApi = MapApiType.google;
                    break;
                case "here":
                    this.routeApi = MapApiType.here;
                    break;
                // An unknown route_api value such as "" falls back to the caller's routeApi.
                default:
                    this.routeApi = routeApi;
            }
            // The direction parser is picked by the stored routeApi, which follows the response's
            // "route_api" when it names a known service and the caller's value otherwise.
            switch (this.routeApi) {
                case google:
                    direction = DirectionBean
                            .initByGoogleApi(response.getJSONObject("route_api_response").getJSONArray("routes").getJSONObject(0));
                    break;
                case here:
                    // Here: the whole response object is passed to the parser.
                    direction = DirectionBean.initByHereApi(response);
                    break;
                default:
                    // Reached for any MapApiType constant other than google and here.
                    throw new MapApiType.NotFoundException();
            }
            this.uuid = response.optString("fareid");
            this.travelLength = response.optInt("distance");
            this.travelTime = response.optInt("duration");
            this.tollFare = response.optInt("toll_fare");
            this.fareMsg = response.optString("fare_msg");
            this.discountFlag = response.optString("discount_flag");
            this.oldFare = response.optInt("old_fare");
            this.addUserMsg = response.optString("add_user_msg", "");
            this.fare = response.optInt("fare");
            this.ebillFare = response.optInt("ebill_fare");
            this.drvEnterMax = response.optString("drv_enter_max");
            this.drvIncome = response.optString("drv_income");
            this.drvMsg = response.optString("drv_msg");
            this.drvFare = response.optInt("drv_fare");
            this.fareLock = response.optString("fare_lock");
            this.fareCheck = response.optString("fare_check");
            this.dynamicFlagFlag = response.optString("dynamic_flag_flag");
            // isNull is true both for an absent key and for a JSON null, so either case becomes an
            // empty string rather than optString's text for null.
            this.dynamicFlag = response.isNull("dynamic_flag")?"":response.optString("dynamic_flag");
            this.dispatchCondFlag = response.optString("dispatch_cond_flag");
            this.dispatchCond = response.isNull("dispatch_cond")?"":response.optString("dispatch_cond");
            this.fareAlert = response.optString("fare_alert", "");
            this.couponOverMsg = response.optString("coupon_overmsg","");
            this.fareMultiple = response.optString("fare_multiple", "");
            this.isMeterFare = response.optBoolean("isMeterFare", false);
            this.quoteFare = response.optString("quote_fare", "");
            this.routeId = response.optString("routeId", "");
            // optString returns the key's value as text, including an object value, and "" when
            // the key is absent.
            base_fare_json = response.optString("base_fare_json","");
            add_info = response.optString("add_info","");
            if(request!=null)
                this.jsonRequest = request.toString();
            bfeetId = bfeet_id;
        } catch (Throwable t) {
            // Any failure, including a checked JSONException, leaves the constructor through this
            // unchecked rethrow.
            throw sneakyThrow(t);
        }
    }
    /**
     * Every key is read with opt methods, so absent keys give 0, "" or false. The exception is
     * fare, which is read a second time with getInt.
     */
    public PreFare(JSONObject json) {
		super();
		try {

            bfeetId = json.optString("bfleet_id"); //派車車隊

            oldFare = json.optInt("old_fare");
            fare = json.optInt("fare");
            ebillFare = json.optInt("ebill_fare", 0);
            drvFare = json.optInt("drv_fare");
            addFare = json.optInt("add_fare");
			fareMsg = json.optString("fare_msg"); //優惠後實付金額敘述
            drvMsg = json.optString("drv_msg", "");
            drvEnterMax = json.optString("drv_enter_max", "");
            drvIncome = json.optString("drv_income", "");
            fareLock = json.optString("fare_lock", "");
            fareCheck = json.optString("fare_check", "");
            couponUsed = json.optString("coupon_used", "");
            discounted = json.optString("discounted", "");
            addUserMsg = json.optString("add_user_msg", "");
            addDrvMsg = json.optString("add_drv_msg", "");

            couponOverMsg = json.optString("coupon_overmsg","");
            dflagMultiple = json.optString("dflag_multiple", "");
            fareMultiple = json.optString("fare_multiple", "");
            carClass = json.optString("car_class", "");
            tip = json.optInt("tip");
            dynamicFlag = json.isNull("dynamic_flag")?"":json.optString("dynamic_flag");
            // callFlag and amt come only from the nested coupon object; without it both stay null.
            JSONObject coupon = json.optJSONObject("coupon");
            if (coupon != null) {
                callFlag = coupon.optString("callflag", "");
                amt = coupon.optString("amt", "");
            }
            routeMin = json.optString("route_min", "");
            // duration takes precedence over travel_time: {"duration":12,"travel_time":15} gives
            // 12, and {"travel_time":15} gives 15. A value that is not a number gives 0.
            if(json.has("duration")){
                travelTime = json.optInt("duration", 0);
            }else
                travelTime = json.optInt("travel_time", 0);

            needTime = json.optString("need_time", "");
            tollFare = json.optInt("toll_fare"); //過路費
            dispatchCondFlag = json.optString("dispatch_cond_flag", "");//優惠訊息FLAG
            quoteFare = json.optString("quote_fare", ""); //一口價格
            routeId = json.optString("routeId", "");
            returnTrip = json.optString("return_trip", ""); //回頭車
            discountMode = json.optString("discount_mode", "");//優惠FLAG
            // getInt throws JSONException when fare is missing or not a number, which makes fare
            // the one required key. It replaces the optInt value read above.
            fare = json.getInt("fare"); //車資
            dynamicFlagFlag = json.optString("dynamic_flag_flag", "");//浮動費用
            memo = json.optString("memo","");
            uuid = json.optString("fareid");
            // distance takes precedence over travel_length, in the same way duration does over
            // travel_time.
            if(json.has("distance")){
                travelLength = json.optInt("distance", 0);
            }else
                travelLength = json.optInt("travel_length", 0);
            discountFormula = json.optString("discount_formula","");
            rawFare = json.optInt("raw_fare", 0); //原始車資
            // Only "google" selects google; any other text, including a missing key, selects here.
            String api = json.optString("route_api", "");
            switch (api) {
                case "google":
                    routeApi = MapApiType.google;
                    break;
                case "here":
                default:
                    routeApi = MapApiType.here;
                    break;
            }
            dispatchCond = json.isNull("dispatch_cond")?"":json.optString("dispatch_cond");
			discountFlag = json.optString("discount_flag", "");
			fareAlert = json.optString("fare_alert", ""); //試算失敗的訊息
            couponOverMsg = json.optString("coupon_overmsg","");
            billType = json.optString("billType", ""); //ebill or 現金
            isAutoCond = json.optBoolean("isAutoCond", false); //是否為自動排點計價
            isMeterFare = json.optBoolean("isMeterFare", false); //是否依里程計價
            // base_fare_json and add_info stay null unless present as non-empty objects. A key
            // holding a non-object value is skipped.
            if(json.has("base_fare_json") && json.optJSONObject("base_fare_json") != null && json.optJSONObject("base_fare_json").length()>0)
                base_fare_json = json.optJSONObject("base_fare_json").toString();
            if(json.has("add_info") && json.optJSONObject("add_info") != null && json.optJSONObject("add_info").length()>0)
                add_info = json.optJSONObject("add_info").toString();
            // Unlike the blocks above there is no emptiness check, so "{}" is stored. A non-object
            // value is skipped.
            if(json.has("ext_json") && json.optJSONObject("ext_json") != null){
                extJson = json.optJSONObject("ext_json").toString();
            }
            // Without the key, discountFare stays 0.
            if(json.has("discount_fare")){
                discountFare = json.optInt("discount_fare");
            }
            amtMsg = json.optString("amt_msg",""); // 試算結果 折扣金額敘述字串
            rewardMsg = json.optString("reward_msg",""); // 試算結果 回饋金額敘述字串
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}		
	}
	/**
	 * Error-only estimate: only errorMsg, bfeetId and the flag are set, so the amounts are 0 and
	 * the other strings, routeApi and direction are null. The flag is true only for the exact
	 * string "1"; null, "0" or "true" give false.
	 */
	public PreFare(String errorMsg, String disableFixFareFlag,String bfeetId) {
		this.errorMsg = errorMsg;
		this.disableFixFareFlag = (disableFixFareFlag != null && disableFixFareFlag.equals("1"));
        this.bfeetId = bfeetId;
	}
	public String getAddUserMsg() {
		return addUserMsg;
	}

    public String getAdd_info() {
        return add_info;
    }

    public String getAmt() {
		return amt;
	}
	public String getAmtMsg() {
		return amtMsg;
	}
	public String getBase_fare_json() {
        return base_fare_json;
    }
    public String getBfeetId() {
        return bfeetId;
    }
    public String getBillType() {
        return billType;
    }
	public String getCallflag() {
		return callFlag;
	}
	public String getCarClass() {
		// A null carClass is returned as an empty string, as discountMode and returnTrip are in
		// their getters.
		return (this.carClass == null)?"":this.carClass;
	}
	public String getCouponDynamicFlag() {
		return couponDynamicFlag;
	}
	public String getCouponDynamicFlagFlag() {
		return couponDynamicFlagFlag;
	}
	public String getCouponOverMsg() {
		return couponOverMsg;
	}
    /**
     * Set only by the response constructor or setDirection; null otherwise.
     */
    public DirectionBean getDirection() {
        return direction;
    }
	public int getDiscountFare() {
		return discountFare;
	}
	public String getDiscountFlag() {
		return discountFlag;
	}
	public String getDiscountFormula() {
		return discountFormula;
	}
	public String getDiscountMode() {
		return (discountMode == null)?"":discountMode;
	}
	public String getDispatchCond() {
		return dispatchCond;
	}
	public String getDispatchCondFlag() {
		return dispatchCondFlag;
	}
	public String getDrvEnterMax() {
		return drvEnterMax;
	}
	public String getDrvFare() {
		// drvFare is held as an int and returned as decimal text, so an unset value reads "0".
		return String.valueOf(drvFare);
	}
	public String getDrvIncome() {
		return drvIncome;
	}
	public String getDrvMsg() {
		return drvMsg;
	}
	public String getDynamicFlag() {
		return dynamicFlag;
	}
	public String getDynamicFlagFlag() {
		return dynamicFlagFlag;
	}
	public int getEbillFare() {
		return ebillFare;
	}
	public String getErrorMsg() {
		return errorMsg;
	}
    public String getExtJson() {
        return extJson;
    }

    public int getFare() {
		return fare;
	}
	public String getFareAlert() {
		return fareAlert;
	}
	public String getFareCheck() {
		return fareCheck;
	}
	public String getFareLock() {
		return fareLock;
	}
	public String getFareMsg() {
		return fareMsg;
	}
	public String getFareMultiple() {
		return fareMultiple;
	}

	/**
	 * Each call parses the stored text into a new JSONObject, so changes to the returned object do
	 * not reach this estimate.
	 */
	public JSONObject getJsonRequest(){
        try {
            if(jsonRequest!=null)
                return new JSONObject(jsonRequest);
            else
                return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

	public String getNeedTime() {
		return needTime;
	}
	public int getOldFare() {
		return oldFare;
	}
    public String getQuoteFare() { return quoteFare; }

	public int getRawFare() {
		return rawFare;
	}
	public String getReturnTrip() {
		return (returnTrip == null)?"":returnTrip;
	}
    public String getRewardMsg() {
        return rewardMsg;
    }
    public MapApiType getRouteApi() {
        return routeApi;
    }
    public String getRouteId() {
        return routeId;
    }
	public String getRouteMin() {
		return routeMin;
	}
	public int getTollFare() {
		return tollFare;
	}


	public int getTravelLength() {
		return travelLength;
	}
	public int getTravelTime() {
		return travelTime;
	}

	public String getUuid() {
		return uuid;
	}
	/**
	 * Set only through setAlertMsg; no constructor assigns it.
	 */
	public boolean isAlertMsg() {
		return isAlertMsg;
	}

    public boolean isAutoCond() {
        return isAutoCond;
    }
    public boolean isDisableFixFareFlag() {
		return disableFixFareFlag;
	}
    public boolean isMeterFare() {
        return isMeterFare;
    }
    /**
     * True only when ext_json holds a reward value whose text is Y or true in any case.
     * {"reward":"y"} and {"reward":true} give true; {"reward":1} or malformed ext_json give false.
     */
    public boolean isReward() {
        Object oReward = null;
        if ((extJson != null) && (!extJson.isEmpty())) {
            try {
                oReward = new JSONObject(extJson).opt("reward");
            } catch (JSONException e) {
                return false;
            }
            if (oReward != null) {
                return "Y".equalsIgnoreCase(oReward.toString())
                        || "true".equalsIgnoreCase(oReward.toString());
            }
        }
        return false;
    }

    public void setAlertMsg(boolean isAlertMsg) {
		this.isAlertMsg = isAlertMsg;
	}

	public void setAmt(String amt) {
        this.amt = amt;
    }
    public void setBfeetId(String bfeetId) {
        this.bfeetId = bfeetId;
    }
    public void setCallflag(String callFlag) {
        this.callFlag = callFlag;
    }

    public void setCarClass(String carClass) {
        this.carClass = carClass;
    }

    public void setCouponDynamicFlag(String couponDynamicFlag) {
        this.couponDynamicFlag = couponDynamicFlag;
    }

    public void setCouponDynamicFlagFlag(String couponDynamicFlagFlag) {
        this.couponDynamicFlagFlag = couponDynamicFlagFlag;
    }

    public void setDirection(DirectionBean direction) {
        this.direction = direction;
    }
    public void setDiscountFormula(String discountFormula) {
        this.discountFormula = discountFormula;
    }
    public void setDiscountMode(String discountMode) {
        this.discountMode = discountMode;
    }
    public void setDynamicFlagFlag(String dynamicFlagFlag) {
        this.dynamicFlagFlag = dynamicFlagFlag;
    }
    /**
     * The value is read by isReward, which expects the text of a JSON object.
     */
    public void setExtJson(String extJson) {
        this.extJson = extJson;
    }
    public void setNeedTime(String needTime) {
        this.needTime = needTime;
    }
    public void setReturnTrip(String returnTrip) {
        this.returnTrip = returnTrip;
    }
    public void setRouteMin(String routeMin) {
        this.routeMin = routeMin;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
