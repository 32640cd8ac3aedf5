/*
 * Builds a taxi dispatch request from a DispatchInfo and the TaxiApp state, posts it, and records
 * each work the server assigns. On execute, doInBackground calls buildDispatchJson, which gathers
 * the selected condition, pay method, card, coupon, signing voucher, route points and fare data
 * into one JSON request, using addressesToJson and preFareToJson for two of its parts. An OK reply
 * yields work ids, and each id gets a Work in the app cache, a database row and history entries.
 * onPostExecute then hands a DispatchResult to the callback, or null when posting or reading the
 * reply throws or the status is unknown. The app and carNum fields must be set before execute, and
 * building the request also writes back into the DispatchInfo (voucher, fix fare request, signing
 * task) and into shared preferences.
 */
package com.obtetec.gettaxi.asynctask;

import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationManagerCompat;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.bean.PayCouponBean;
import com.obtetec.gettaxi.bean.PaySigningBean;
import com.obtetec.gettaxi.bean.PpeNegoMsgBean;
import com.obtetec.gettaxi.bean.SigningTask;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.AddressStore;
import com.obtetec.gettaxi.data.Condition;
import com.obtetec.gettaxi.data.DispatchInfo;
import com.obtetec.gettaxi.data.History;
import com.obtetec.gettaxi.data.PayMethod;
import com.obtetec.gettaxi.data.PreFare;
import com.obtetec.gettaxi.data.Work;
import com.obtetec.util.MapApiType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AddressHistoryDao;
import unnamed.TaxiHelper;
import unnamed.CrashlyticsLogger;
import unnamed.ListUtil;
import unnamed.HistoryDao;
import unnamed.HttpRequest;
import unnamed.PayDbManager;
import unnamed.SigningLockRunnable;
import unnamed.ResultCallback5;
import unnamed.WorkDao;

public final class DispatchTask extends AsyncTask<DispatchInfo, Void, DispatchTask.DispatchResult> {
    public static final int DEFAULT_STATE = 0;
    /**
     * Application state that the request is built from and that the results are written into:
     * region and login info, shared preferences, the work cache and the current work. It must be
     * set before execute, because buildDispatchJson reads preferences through it before entering
     * any try block.
     */
    public TaxiApp app;
    /**
     * Number of cars requested. It is sent as "carnum" and also used as the initial capacity of
     * the work id list in doInBackground, so a negative value makes that list constructor throw,
     * and the task then returns a null result.
     */
    public int carNum;
    /**
     * Receives the result on the main thread in onPostExecute. It may be left null, and the result
     * is then dropped.
     */
    public ResultCallback5 callback;

    /**
     * Returns true only when the selected condition exists and is pre-fare, a PreFare is attached,
     * there are at least two points, and the element that ListUtil.getElementFromEnd(1, points)
     * returns is non-null. For example, a pre-fare condition with PreFare set and points [origin,
     * stop, destination] passes, while the same trip with only the origin fails on the size test.
     * buildDispatchJson and doInBackground both call it to decide whether the last point is marked
     * as the dispatch destination, so the sent JSON and the stored Work agree.
     */
    public static boolean hasPreFareMultiStop(DispatchInfo dispatchInfo) {
        ArrayList<Address> points = dispatchInfo.getPoint();
        return (dispatchInfo.getSelectedCondition() != null && dispatchInfo.getSelectedCondition().isPreFare() && dispatchInfo.getPreFare() != null && points != null && points.size() > 1) && ListUtil.getElementFromEnd(1, points) != null;
    }

    /**
     * Fills the request in a fixed order: pay method choice, tip, memo text, then the dispatch,
     * pay, ccard, next_pay, token, coupon, voucher, dpoint, extra_json and meter_fare parts, the
     * optional DPH and danger parts, and the fix fare request last. An exception inside the main
     * try returns an empty object. A failure in the fix fare step returns what was built so far.
     * Exceptions in the memo and preference reads before the main try reach the caller.
     */
    public static JSONObject buildDispatchJson(TaxiApp taxiApp, DispatchInfo dispatchInfo, int carNum) {
        PayMethod payMethod;
        dispatchInfo.getSelectedBusiness();
        // The callcar app always sends a blank PayMethod. Otherwise a selected welfare turns into
        // an easy-card pay method carrying the welfare's dispatch condition and name. payMethod
        // drives "pay_method", the pay flags and the coupon and voucher gates, but several other
        // checks read dispatchInfo.getSelectedPayMethod() directly, so the two can differ when a
        // welfare or the callcar app is involved.
        if (TaxiApp.isCallcarApp()) {
            payMethod = new PayMethod();
        } else {
            if (dispatchInfo.getSelectedWelfare() != null) {
                PayMethod easyCardPayMethod = PayMethod.PayMethodEasyCard();
                easyCardPayMethod.setDispatchCond(dispatchInfo.getSelectedWelfare().getDispatchCond());
                easyCardPayMethod.setTitle(dispatchInfo.getSelectedWelfare().getName());
                payMethod = easyCardPayMethod;
            } else {
                payMethod = dispatchInfo.getSelectedPayMethod();
            }
        }
        Condition condition = dispatchInfo.getSelectedCondition();
        // Pre-fare trips use the fixed tip and ignore autotip. For meter trips a positive autotip
        // acts as a floor: tip 10 with autotip 30 becomes 30, tip 50 stays 50, and an autotip of 0
        // leaves the tip unchanged. doInBackground repeats the same rule for the history record.
        int tip = condition.isPreFare() ? dispatchInfo.getFixTip() : dispatchInfo.getTip();
        if (!condition.isPreFare() && condition.getAutotip() > 0 && tip < condition.getAutotip()) {
            tip = condition.getAutotip();
        }

        // The memo collects driver-facing text in this order: condition driver text, joined canned
        // names, extra message, book Memo, service fee message, offset name and hail message. Only
        // the extra message and the hail message get a full-width comma "，" when something comes
        // before them; the other parts are appended directly. For example, driver text "A" with
        // extra message "B" gives "A，B".
        StringBuilder memo = new StringBuilder();
        // memo starts empty, so the separator test here never adds a comma for the condition's
        // driver text.
        if (condition.getDriverText() != null && condition.getDriverText().length() > 0) {
            if (memo.length() > 0) {
                memo.append("，");
            }
            memo.append(condition.getDriverText());
        }
        if (dispatchInfo.getDriverText() != null && dispatchInfo.getDriverText().size() > 0) {
            memo.append(TaxiHelper.joinCannedNames(dispatchInfo.getDriverText()));
        }
        if (dispatchInfo.getExtraMessage() != null && dispatchInfo.getExtraMessage().length() > 0) {
            if (memo.length() > 0) {
                memo.append("，");
            }
            memo.append(dispatchInfo.getExtraMessage());
        }
        // The book info string is parsed here only to read its Memo, and a parse failure is
        // skipped so that it does not stop the memo. The same string is parsed again further down,
        // where a failure ends the build.
        try {
            if (dispatchInfo.getJsonBookInfo() != null) {
                if (new JSONObject(dispatchInfo.getJsonBookInfo()).optString("Memo") != null) {
                    memo.append(new JSONObject(dispatchInfo.getJsonBookInfo()).optString("Memo"));
                }
            }
        } catch (Exception e) {
        }
        if (dispatchInfo.getServiceFee() != null && dispatchInfo.getServiceFee().getServiceFeeMsg().length() > 0) {
            memo.append(dispatchInfo.getServiceFee().getServiceFeeMsg());
        }
        // The offset name is added only when the selected pay UI is not 3, 4 or 7 and the offset
        // has a non-empty id. The same gate, plus a null check on the id, controls the offset
        // fields of the pay object further down.
        if (dispatchInfo.getSelectedPayMethod().getPayUi() != 3 && dispatchInfo.getSelectedPayMethod().getPayUi() != 4 && dispatchInfo.getSelectedPayMethod().getPayUi() != 7 && dispatchInfo.getOffset() != null && dispatchInfo.getOffset().getId().length() > 0) {
            memo.append(dispatchInfo.getOffset().getName());
        }
        // scheme_hail_time is a millisecond timestamp in the "PickTeam" preferences. While now
        // minus that value is at most 600000 ms (10 minutes), the hail message joins the memo and
        // scheme_hail_data feeds refAccountId. The default of 0 is always far outside that window,
        // so nothing from a hail is used when the key was never written.
        long schemeHailTime = taxiApp.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getLong("scheme_hail_time", 0L);
        taxiApp.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getLong("scheme_time", 0L);
        if (dispatchInfo.getExtraMessageHail() != null && dispatchInfo.getExtraMessageHail().length() > 0 && System.currentTimeMillis() - schemeHailTime <= 600000 /* 10 minutes */) {
            if (memo.length() > 0) {
                memo.append("，");
            }
            memo.append(dispatchInfo.getExtraMessageHail());
        }
        try {
            JSONObject request = new JSONObject();
            JSONObject dispatch = new JSONObject();
            JSONObject extraJson = new JSONObject();
            JSONObject ezpay = new JSONObject();
            JSONArray nextPay = new JSONArray();
            JSONObject icpay = new JSONObject();
            JSONObject pxpay2 = new JSONObject();
            JSONObject meterFare = new JSONObject();
            JSONObject pay = new JSONObject();
            JSONObject analysis = new JSONObject();
            JSONObject ccard = new JSONObject();
            JSONObject dpoint = new JSONObject();
            JSONObject coupon = new JSONObject();
            JSONObject voucher = new JSONObject();
            // The dispatch object carries caller, condition, location and device fields. Most
            // values are strings, and numbers such as coordinates are pre-formatted text rather
            // than JSON numbers.
            dispatch.put("phone", taxiApp.regionInfo.phone);
            if (TaxiApp.isCallcarApp()) {
                dispatch.put("callcar_phone", taxiApp.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("phone", ""));
            }
            dispatch.put("fleet_id", condition.getFleetId());
            dispatch.put("condition_code", condition.getCode());
            dispatch.put("condition_phone", condition.getPhone());
            dispatch.put("data_fleet", condition.getDataFleet());
            dispatch.put("source", taxiApp.getString(R.string.appTypeNew));
            dispatch.put("os_type", "android");
            dispatch.put("app_ver", String.valueOf(taxiApp.versionCode));
            dispatch.put("dynamic_flag", condition.getDynamicFlag());
            dispatch.put("pay_method", String.valueOf(payMethod.getPayUi()));
            // When the origin has DPH data with a non-empty alert, the DPH dispatch condition
            // replaces the condition's own. In every other case, including a missing DPH, the
            // condition's value is sent.
            dispatch.put("dispatch_cond", (dispatchInfo.getOrigin().getDph() == null || (dispatchInfo.getOrigin().getDph().getAlert() == null || dispatchInfo.getOrigin().getDph().getAlert().length() <= 0)) ? condition.getDispatchCond() : dispatchInfo.getOrigin().getDph().getCond());
            dispatch.put("group", taxiApp.regionInfo.group);
            dispatch.put("set_id", dispatchInfo.getSetId());
            dispatch.put("addr_em", condition.getAddrEm());
            dispatch.put("group_hunting", taxiApp.regionInfo.groupHunting ? "1" : "0");
            dispatch.put("addr", dispatchInfo.getOrigin().getAddress());
            // Locale.TAIWAN pins the number and date formatting for every value formatted below.
            // "%.06f" writes six decimals, so a longitude of 121.5 is sent as "121.500000".
            Locale locale = Locale.TAIWAN;
            dispatch.put("long", String.format(locale, "%.06f", dispatchInfo.getOrigin().getLocation().longitude));
            dispatch.put("lati", String.format(locale, "%.06f", dispatchInfo.getOrigin().getLocation().latitude));
            // A fixed destination on the condition overrides the user's choice and is sent with
            // blank coordinates. Otherwise the user's destination text and coordinates are sent,
            // or empty strings when no destination is set.
            String destination = condition.getDestination();
            if (destination != null && destination.length() > 0) {
                dispatch.put("destination", destination);
                dispatch.put("dest_gps_x", "");
                dispatch.put("dest_gps_y", "");
            } else {
                dispatch.put("destination", dispatchInfo.getDestination() == null ? "" : dispatchInfo.getDestination().getDisplay());
                dispatch.put("dest_gps_x", dispatchInfo.getDestination() == null ? "" : String.format(locale, "%.06f", dispatchInfo.getDestination().getLocation().longitude));
                dispatch.put("dest_gps_y", dispatchInfo.getDestination() == null ? "" : String.format(locale, "%.06f", dispatchInfo.getDestination().getLocation().latitude));
            }
            dispatch.put("deviceToken", taxiApp.fcmToken);
            dispatch.put("driver_text", "");
            dispatch.put("easycard", "");
            dispatch.put("memo", memo);
            dispatch.put("uuid", taxiApp.uuid);
            dispatch.put("Navi", dispatchInfo.getOrigin().getNavi());
            dispatch.put("addr_mark", dispatchInfo.getOrigin().getName());
            dispatch.put("addr_desc", dispatchInfo.getOrigin().getDesc());
            dispatch.put("carnum", carNum);
            // The language comes from the first system locale through Resources.getSystem(), not
            // from the app's configuration. Any language code "zh" maps to "zh-TW" and every other
            // language to "en-US".
            dispatch.put("lang", "zh".equals(Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage()) ? "zh-TW" : "en-US");
            dispatch.put("short_phone", taxiApp.regionInfo.shortPhone);
            dispatch.put("tel", dispatchInfo.getContactPhone());
            dispatch.put("tokenFcm", taxiApp.fcmToken);
            // refAccountId starts as an empty string. It is replaced by an object only when a
            // recent hail or a recent saved bundle supplies one.
            dispatch.put("refAccountId", "");
            dispatch.put("driver_phone", dispatchInfo.getSelectedCondition().getPhone());
            dispatch.put("test_api", taxiApp.regionInfo.getTestApi());
            dispatch.put("agent", dispatchInfo.getSelectedCondition().isShowCallCarAgent() ? dispatchInfo.getIsCarCallAgent() : "0");
            dispatch.put("bfleet_id", dispatchInfo.getSelectedBusiness().getBfleetId());
            // user_x and user_y come from TaxiHelper.getBestLocation and are blank when it returns
            // null. user_gps_dt is the time the request is built, not the time of the location
            // fix.
            Location bestLocation = TaxiHelper.getBestLocation(taxiApp);
            dispatch.put("user_x", bestLocation == null ? "" : String.format(locale, "%.06f", bestLocation.getLongitude()));
            dispatch.put("user_y", bestLocation == null ? "" : String.format(locale, "%.06f", bestLocation.getLatitude()));
            dispatch.put("user_gps_dt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale).format(new Date(System.currentTimeMillis())));
            String pendingLabel = taxiApp.pendingLabel;
            dispatch.put("idtrace", pendingLabel == null ? "" : pendingLabel);
            dispatch.put("redo_tel_cfm", taxiApp.isBusy ? "1" : "");
            // disp_fee is sent only when the app is not sampling, the pay UI is neither 4 nor 8,
            // and newDispFee parses as an integer above zero. A value that is not a number throws
            // NumberFormatException, which reaches the outer catch, so the whole request becomes
            // an empty object.
            if (!taxiApp.isSampling() && payMethod.getPayUi() != 4 && payMethod.getPayUi() != 8 && Integer.valueOf(taxiApp.loginInfo.newDispFee).intValue() > 0) {
                dispatch.put("disp_fee", taxiApp.loginInfo.newDispFee);
            }
            dispatch.put("gps_precise", dispatchInfo.getOrigin().getPrecise());
            if (dispatchInfo.getSelectedCondition().isPreFare() && dispatchInfo.getPreFare() != null) {
                dispatch.put("fare_multiple", dispatchInfo.getPreFare().getFareMultiple());
            }
            dispatch.put("isMeterCallCar", dispatchInfo.getSelectedCondition().isPreFare() ? "0" : "1");
            // For pre-fare trips the reward flag comes from the PreFare; for meter trips it comes
            // from the condition. When the flag is not set the key is left out rather than sent as
            // false.
            boolean reward = (dispatchInfo.getSelectedCondition().isPreFare() && dispatchInfo.getPreFare() != null && dispatchInfo.getPreFare().isReward()) || (!dispatchInfo.getSelectedCondition().isPreFare() && dispatchInfo.getSelectedCondition().isReward());
            if (reward) {
                dispatch.put("reward", true);
            }
            dispatch.put("isCallCarEditDest", dispatchInfo.getDestination() != null ? "1" : "0");
            // Pre-fare always sends "0". On a meter trip, a coupon with a code other than "noUse"
            // sends "1", and a coupon whose code is "noUse" sends "0". With no coupon or a null
            // code, the result is "1" only if the condition's dynamic flag starts with "P": flag
            // "P1" gives "1", and flag "N2" gives "0".
            boolean isPreFare = dispatchInfo.getSelectedCondition().isPreFare();
            String isMeterDiscount = "0";
            if (isPreFare) {
                isMeterDiscount = "0";
            } else if ((dispatchInfo.getCoupon() == null || (dispatchInfo.getCoupon().getCoupon() == null || dispatchInfo.getCoupon().getCoupon().equals("noUse")))) {
                isMeterDiscount = dispatchInfo.getCoupon() != null && dispatchInfo.getCoupon().getCoupon() != null ? "0" : dispatchInfo.getSelectedCondition().getDynamicFlag().startsWith("P") ? "1" : "0";
            } else {
                isMeterDiscount = "1";
            }
            dispatch.put("isMeterDiscount", isMeterDiscount);
            if (dispatchInfo.getOrigin().getGuide() != null) {
                JSONObject guide = new JSONObject();
                guide.put("Url", dispatchInfo.getOrigin().getGuide().getGuideUrl());
                guide.put("driver", dispatchInfo.getOrigin().getGuide().getDriverMsg());
                guide.put("user", dispatchInfo.getOrigin().getGuide().getUserMsg());
                dispatch.put("guide", guide);
            }
            // Copies the recent hail's fields into refAccountId, each only when non-empty. The
            // "cmd" value comes from the nested tidjson.tcmd. If the stored data is not valid
            // JSON, the failure is logged and the empty-string refAccountId stays. Valid data with
            // every field empty still replaces it with an empty object.
            if (System.currentTimeMillis() - schemeHailTime <= 600000) {
                try {
                    JSONObject refAccountId = new JSONObject();
                    JSONObject schemeHailData = new JSONObject(taxiApp.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("scheme_hail_data", ""));
                    JSONObject tidjson = schemeHailData.optJSONObject("tidjson");
                    if (tidjson != null) {
                        String tcmd = tidjson.optString("tcmd", "");
                        if (tcmd.length() > 0) {
                            refAccountId.put("cmd", tcmd);
                        }
                    }
                    String sid = schemeHailData.optString("sid", "");
                    if (sid.length() > 0) {
                        refAccountId.put("sid", sid);
                    }
                    String sn = schemeHailData.optString("sn", "");
                    if (sn.length() > 0) {
                        refAccountId.put("sn", sn);
                    }
                    String tag = schemeHailData.optString("tag", "");
                    if (tag.length() > 0) {
                        refAccountId.put("tag", tag);
                    }
                    String com = schemeHailData.optString("com", "");
                    if (com.length() > 0) {
                        refAccountId.put("com", com);
                    }
                    String ref = schemeHailData.optString("ref", "");
                    if (ref.length() > 0) {
                        refAccountId.put("ref", ref);
                    }
                    dispatch.put("refAccountId", refAccountId);
                } catch (Exception e) {
                    CrashlyticsLogger.logDefault();
                }
            }
            // A saved bundle counts only while its "time" value is within 600000 ms of now. A
            // non-empty driver_mid goes to the top-level specifyDrv object, not into dispatch.
            // This block runs after the hail block, so any refAccountId it builds replaces the one
            // set from the hail data.
            if (taxiApp.savedBundle != null && System.currentTimeMillis() - taxiApp.savedBundle.getLong("time") <= 600000) {
                BaseBundle savedBundle = taxiApp.savedBundle;
                savedBundle.getString("type");
                String driverMid = savedBundle.getString("driver_mid", "");
                if (driverMid.length() > 0) {
                    JSONObject specifyDrv = new JSONObject();
                    specifyDrv.put("mid", driverMid);
                    request.put("specifyDrv", specifyDrv);
                }
                JSONObject refAccountId = null;
                try {
                    // If the saved sid is empty or not a JSON object, this throws and refAccountId
                    // stays null. The sn, tag, com and ref fields below can still create it.
                    JSONObject sidjson = new JSONObject(savedBundle.getString("sid", ""));
                    // The object is created right after sidjson parses, so a valid sid JSON is
                    // always nested under "sidjson", even when its inner sid is empty.
                    refAccountId = new JSONObject();
                    String sid = sidjson.optString("sid", "");
                    if (sid.length() > 0) {
                        // The pattern matches "REF" between any mix of "{", "}" and "%", such as
                        // "{REF}" or "%REF%", and replaces it with the session's refer code. For
                        // example, "abc{REF}" with refer code "R9" becomes "abcR9" and is written
                        // back into sidjson.
                        sidjson.put("sid", sid.replaceAll("[{%]REF[}%]", taxiApp.sessionState.referCode));
                    }
                    refAccountId.put("sidjson", sidjson);
                } catch (Exception e) {
                    // a missing or malformed sid is skipped
                }
                String sn = savedBundle.getString("sn", "");
                if (sn.length() > 0) {
                    if (refAccountId == null) {
                        refAccountId = new JSONObject();
                    }
                    refAccountId.put("sn", sn);
                }
                String tag = savedBundle.getString("tag", "");
                if (tag.length() > 0) {
                    if (refAccountId == null) {
                        refAccountId = new JSONObject();
                    }
                    refAccountId.put("tag", tag);
                }
                String com = savedBundle.getString("com", "");
                if (com.length() > 0) {
                    if (refAccountId == null) {
                        refAccountId = new JSONObject();
                    }
                    refAccountId.put("com", com);
                }
                String ref = savedBundle.getString("ref", "");
                if (ref.length() > 0) {
                    if (refAccountId == null) {
                        refAccountId = new JSONObject();
                    }
                    refAccountId.put("ref", ref);
                }
                if (refAccountId != null) {
                    dispatch.put("refAccountId", refAccountId);
                }
            }
            // The pay object carries the pay method, tip and dispatch flags. pay_method_v2 starts
            // empty and is set only for pay UI 1 with a wallet or third-party card.
            pay.put("new_pay", true);
            pay.put("adv_pay", false);
            pay.put("pay_method", String.valueOf(payMethod.getPayUi()));
            pay.put("pay_method_v2", "");
            // The tip key follows the trip mode: "tip" for meter trips and "fixTip" for pre-fare
            // trips. The memo uses the matching string resource with "@tips" replaced by the
            // number, so a tip of 20 inserts "20". A tip of 0 gives an empty memo.
            if (!condition.isPreFare()) {
                pay.put("tip", String.valueOf(tip));
            } else {
                pay.put("fixTip", String.valueOf(tip));
            }
            pay.put("memo", tip == 0 ? "" : condition.isPreFare() ? taxiApp.getString(R.string.call_car_confirm_tip_pre_fare).replace("@tips", String.valueOf(tip)) : taxiApp.getString(R.string.call_car_confirm_tip).replace("@tips", String.valueOf(tip)));
            // These flags come from payMethod, not from the selected pay method. So with a welfare
            // they carry the welfare's dispatch condition set on the easy-card method above.
            pay.put("dynamic_flag_flag", payMethod.getDynamicFlagFlag());
            pay.put("dynamic_flag", payMethod.getDynamicFlag());
            pay.put("dispatch_cond_flag", payMethod.getDispatchCondFlag());
            pay.put("dispatch_cond", payMethod.getDispatchCond());
            pay.put("data_fleet_flag", payMethod.getFleetFlag());
            pay.put("data_fleet", payMethod.getFleet());
            if (dispatchInfo.getSelectedWelfare() != null) {
                pay.put("welfare", dispatchInfo.getSelectedWelfare().getName());
                pay.put("welfare_url", dispatchInfo.getSelectedWelfare().getUrl());
            }
            if (dispatchInfo.getSelectedPayMethod().getPayUi() != 3 && dispatchInfo.getSelectedPayMethod().getPayUi() != 4 && dispatchInfo.getSelectedPayMethod().getPayUi() != 7 && dispatchInfo.getOffset() != null && dispatchInfo.getOffset().getId() != null && dispatchInfo.getOffset().getId().length() > 0) {
                pay.put("offset", dispatchInfo.getOffset().getId());
                pay.put("offsetName", dispatchInfo.getOffset().getName());
                pay.put("offsetUrl", dispatchInfo.getOffset().getUrl());
            }
            pay.put("offsetEnable", dispatchInfo.isOffsetEnable() ? "1" : "0");
            // Pay UIs 5 and 7 set their own ver_e-wallet constants. For pay UI 4 with signing mode
            // "2", the voucher block writes the key again.
            if (payMethod.getPayUi() == 5) {
                pay.put("ver_e-wallet", "20220411");
            } else if (payMethod.getPayUi() == 7) {
                pay.put("ver_e-wallet", "dpointP2");
            }
            // Every ccard key is sent, blank by default and with the gateway fixed. They are
            // overwritten below only when a card with a non-empty token is found.
            ccard.put("card_no", "");
            ccard.put("card_no_4", "");
            ccard.put("card_no_6", "");
            ccard.put("card_type", "");
            ccard.put("cc_reward", "");
            ccard.put("cc_key", "");
            ccard.put("cc_token", "");
            ccard.put("cc_gw", "tappay");
            ccard.put("app_card_token", "");
            // For pay UI 8 the reimburse card is used when one is present. Every other case uses
            // the selected credit card, which may be null.
            PayCardBean creditCard = (!(payMethod.getPayUi() == 8) || dispatchInfo.getReimburseCardBean() == null) ? dispatchInfo.getCreditCard() : dispatchInfo.getReimburseCardBean();
            // Only pay UI 1 sets pay_method_v2 and a third-party token. With no card it falls
            // through to the default card below.
            if (payMethod.getPayUi() == 1 && creditCard != null) {
                // For an ANDROIDPAY card, the card type itself becomes pay_method_v2. For a
                // ThirdPay card, the card number holds the provider name, which becomes
                // pay_method_v2, and the card token goes into the matching top-level object. The
                // pxpay2 case takes its binding token from the "BankSetting" preferences and its
                // debit token from app.lastTag.
                if ("ANDROIDPAY".equals(creditCard.getCardType())) {
                    pay.put("pay_method_v2", creditCard.getCardType());
                } else if ("ThirdPay".equals(creditCard.getCardType())) {
                    pay.put("pay_method_v2", creditCard.getCardNum());
                    if ("ezpay".equals(creditCard.getCardNum())) {
                        ezpay.put("token", creditCard.getCardToken());
                    } else if ("icashpay".equals(creditCard.getCardNum())) {
                        icpay.put("token", creditCard.getCardToken());
                    } else if ("pxpay2".equals(creditCard.getCardNum())) {
                        pxpay2.put("bindingToken", taxiApp.getSharedPreferences("BankSetting", Context.MODE_PRIVATE).getString("PxPayToken", ""));
                        pxpay2.put("authDebitToken", taxiApp.lastTag);
                    }
                }
            }
            // A null, ANDROIDPAY or ThirdPay card is replaced by the default card from
            // TaxiHelper.pickDefaultCard over the "creditcard" type. The PayDbManager is opened
            // before that lookup and closed after it. If no default exists, creditCard stays null,
            // ccard stays blank and next_pay stays empty.
            if (creditCard == null || "ANDROIDPAY".equals(creditCard.getCardType()) || "ThirdPay".equals(creditCard.getCardType())) {
                PayDbManager payDbManager = new PayDbManager(taxiApp);
                payDbManager.open();
                ArrayList<String> cardTypes = new ArrayList<>();
                cardTypes.add("creditcard");
                PayCardBean defaultCard = TaxiHelper.pickDefaultCard(taxiApp, cardTypes);
                payDbManager.close();
                creditCard = defaultCard;
            }
            // A card goes into ccard only when it has a non-empty token. card_no_4 takes the last
            // four digits, or five for AE, so "4111111111111111" gives "1111". card_no_6 takes the
            // first six, and a number shorter than six throws into the outer catch. The card id is
            // also saved as recentUsedCard in "BusSetting".
            if (creditCard != null && creditCard.getCardToken() != null && creditCard.getCardToken().length() > 0) {
                String cardNum = creditCard.getCardNum();
                ccard.put("card_no", creditCard.getEncodeNum());
                ccard.put("card_no_4", cardNum.substring(cardNum.length() - ("AE".equals(creditCard.getCardType()) ? 5 : 4)));
                ccard.put("card_no_6", cardNum.substring(0, 6));
                ccard.put("card_type", creditCard.getCardType());
                ccard.put("cc_reward", dispatchInfo.getCreditCardBonus() ? "1" : "");
                ccard.put("cc_key", creditCard.getCardKey());
                ccard.put("cc_token", creditCard.getCardToken());
                ccard.put("cc_gw", "tappay");
                ccard.put("app_card_token", creditCard.getAppCardToken(taxiApp.regionInfo.phone));
                taxiApp.getSharedPreferences("BusSetting", Context.MODE_PRIVATE).edit().putString("recentUsedCard", String.valueOf(creditCard.getId())).apply();
                // next_pay lists fallback payment names in order: first a name for the selected
                // pay UI (0 gives cash, 1 gives the ThirdPay provider name, 2 gives easycard, 5
                // gives point, any other gives nothing), then "credit". UIs 3, 4 and 7 skip the
                // first entry. For example, UI 0 with a default VISA card gives ["cash","credit"].
                if (dispatchInfo.getSelectedPayMethod().getPayUi() != 3 && dispatchInfo.getSelectedPayMethod().getPayUi() != 4 && dispatchInfo.getSelectedPayMethod().getPayUi() != 7) {
                    switch (dispatchInfo.getSelectedPayMethod().getPayUi()) {
                        case 0:
                            nextPay.put("cash");
                            break;
                        case 1:
                            if (dispatchInfo.getCreditCard() != null && "ThirdPay".equals(dispatchInfo.getCreditCard().getCardType())) {
                                nextPay.put(dispatchInfo.getCreditCard().getCardNum());
                                break;
                            }
                            break;
                        case 2:
                            nextPay.put("easycard");
                            break;
                        case 5:
                            nextPay.put("point");
                            break;
                    }
                }
                // "credit" is appended unless the pay UI is 4 without the booking-cancel type
                // "CREDITCARD_WITH_FEE". The card-type test then passes for every card type except
                // ANDROIDPAY. With pay UI 4, getSigning() must be non-null here.
                if (payMethod.getPayUi() != 4 || (payMethod.getPayUi() == 4 && dispatchInfo.getSigning().getBookingCancelPaymentType().equals("CREDITCARD_WITH_FEE"))) {
                    if (!"ANDROIDPAY".equals(creditCard.getCardType()) || "ThirdPay".equals(creditCard.getCardType())) {
                        nextPay.put("credit");
                    }
                }
            }
            // The coupon object always carries gacha, which starts as "0". It is filled from the
            // effective coupon, not from getCoupon().
            PayCouponBean effectiveCoupon = dispatchInfo.getEffectiveCoupon();
            coupon.put("gacha", "0");
            // A coupon is sent only when the effective coupon has a code, the condition allows
            // coupons, and the pay UI is not 4, 7 or 9. Otherwise all fields are sent empty.
            boolean sendCoupon = effectiveCoupon != null && effectiveCoupon.getCoupon() != null && condition.isCouponAllow() && payMethod.getPayUi() != 4 && payMethod.getPayUi() != 7 && payMethod.getPayUi() != 9;
            if (sendCoupon) {
                // Auto conditions split three ways. The exact code "VVIP" sends only gacha "1" and
                // the title. A code starting with "VVIP_" is marked virtual, sends gacha and
                // callflag, and has no id. Any other code sends the full coupon. "VVIP" itself
                // does not start with "VVIP_", so the first two cases never overlap.
                if (dispatchInfo.getSelectedCondition().isAutoCond()) {
                    boolean isVirtualCoupon = effectiveCoupon.getCoupon().startsWith("VVIP_");
                    if (effectiveCoupon.getCoupon().equals("VVIP")) {
                        coupon.put("gacha", "1");
                        coupon.put("coupon_title", effectiveCoupon.getS_txt());
                    } else if (!isVirtualCoupon) {
                        coupon.put("id", effectiveCoupon.getCoupon());
                        coupon.put("callflag", effectiveCoupon.getCallflag());
                        coupon.put("amt", effectiveCoupon.getAmt());
                        coupon.put("dynamic_flag", effectiveCoupon.getDynamic_flag());
                        coupon.put("dynamic_flag_flag", effectiveCoupon.getDynamic_flag_flag());
                        coupon.put("zoneid", effectiveCoupon.getZoneId());
                        coupon.put("coupon_title", effectiveCoupon.getS_txt());
                    } else {
                        coupon.put("gacha", "1");
                        coupon.put("callflag", effectiveCoupon.getCallflag());
                        coupon.put("coupon_title", effectiveCoupon.getS_txt());
                        coupon.put("isVirtualCoupon", true);
                    }
                } else {
                    // Non-auto conditions send the full coupon plus receive_key, which the auto
                    // branch never sends.
                    coupon.put("id", effectiveCoupon.getCoupon());
                    coupon.put("amt", effectiveCoupon.getAmt());
                    coupon.put("callflag", effectiveCoupon.getCallflag());
                    coupon.put("receive_key", effectiveCoupon.getReceive_key());
                    coupon.put("dynamic_flag", effectiveCoupon.getDynamic_flag());
                    coupon.put("dynamic_flag_flag", effectiveCoupon.getDynamic_flag_flag());
                    coupon.put("zoneid", effectiveCoupon.getZoneId());
                    coupon.put("coupon_title", effectiveCoupon.getS_txt());
                }
            } else {
                coupon.put("id", "");
                coupon.put("amt", "");
                coupon.put("callflag", "");
                coupon.put("receive_key", "");
                coupon.put("dynamic_flag", "");
                coupon.put("dynamic_flag_flag", "");
                coupon.put("zoneid", "");
                coupon.put("coupon_title", "");
            }

            // Pay UI 4 takes the signing bean and UI 8 the reimburse signing. getSigning() must be
            // non-null for UI 4 because its mode is read at once, and mode "2" overrides
            // ver_e-wallet.
            PaySigningBean paySigningBean = null;
            if (payMethod.getPayUi() == 4) {
                paySigningBean = dispatchInfo.getSigning();
                if (paySigningBean.getMode().equals("2")) {
                    pay.put("ver_e-wallet", "20220411");
                }
            } else if (payMethod.getPayUi() == 8) {
                paySigningBean = dispatchInfo.getReimburseSigning();
            }
            PpeNegoMsgBean nego = dispatchInfo.getNego();
            // Without a signing bean, or for any other pay UI, the voucher is sent with every
            // field blank, and dispatchInfo's stored voucher string is not touched.
            if (paySigningBean == null || !(payMethod.getPayUi() == 4 || payMethod.getPayUi() == 8)) {
                voucher.put("id", "");
                voucher.put("nego", "");
                voucher.put("nego_fee", "");
                voucher.put("dynamic_flag", "");
                voucher.put("dynamic_flag_flag", "");
                voucher.put("dispatch_cond", "");
                voucher.put("dispatch_cond_flag", "");
                voucher.put("depno", "");
                voucher.put("memo", "");
                voucher.put("pp_memo", "");
                voucher.put("prj_id", "");
                voucher.put("reason", "");
                voucher.put("bill_type", "");
                voucher.put("ppe_comid", "");
                voucher.put("discount_percent", "");
                voucher.put("lmtgrp", "");
            } else {
                voucher.put("id", paySigningBean.getSigningNo());
                voucher.put("isNewVersion", paySigningBean.isNewVersion());
                voucher.put("cname", paySigningBean.getCompanyName());
                voucher.put("dynamic_flag", paySigningBean.getDynamic_flag());
                voucher.put("dynamic_flag_flag", paySigningBean.getDynamic_flag_flag());
                voucher.put("dispatch_cond", paySigningBean.getCond());
                voucher.put("dispatch_cond_flag", paySigningBean.getCond_flag());
                // The department, memo, project id and reason have "|", "\" and "/" replaced with
                // their full-width forms before sending. For example, "Sales/North" becomes
                // "Sales／North".
                voucher.put("depno", paySigningBean.getDepartment().replace("|", "｜").replace("\\", "＼").replace("/", "／"));
                voucher.put("pp_memo", paySigningBean.getMemo().replace("|", "｜").replace("\\", "＼").replace("/", "／"));
                voucher.put("bill_type", paySigningBean.getMode());
                voucher.put("ppe_comid", paySigningBean.getCompanyId());
                voucher.put("discount_percent", paySigningBean.getDiscountPercent());
                voucher.put("lmtgrp", paySigningBean.getLmtgrp());
                voucher.put("mem_name", paySigningBean.getMemName());
                voucher.put("em_code", paySigningBean.getEmCode());
                voucher.put("booking_cancel_payment_type", paySigningBean.getBookingCancelPaymentType());
                voucher.put("tip_charge_type", paySigningBean.getTipChargeType());
                voucher.put("peak_fixfare_charge_type", paySigningBean.getPeakFixfareChargeType());
                voucher.put("isLock", paySigningBean.isLock());
                voucher.put("LockMsg", paySigningBean.getLockMsg());
                // A negotiated fare marks nego "Y" and sends its price, driver memo, addresses and
                // radii. Without one, nego is "N" and the same keys are sent empty.
                if (nego != null) {
                    voucher.put("nego", "Y");
                    voucher.put("nego_fee", nego.getPrice());
                    voucher.put("memo", nego.getDrv_memo());
                    voucher.put("nego_on_addr", nego.getOn_addr());
                    voucher.put("nego_of_addr", nego.getOf_addr());
                    voucher.put("on_radius", nego.getOn_radius());
                    voucher.put("of_radius", nego.getOf_radius());
                } else {
                    voucher.put("nego", "N");
                    voucher.put("nego_fee", "");
                    voucher.put("memo", "");
                    voucher.put("nego_on_addr", "");
                    voucher.put("nego_of_addr", "");
                    voucher.put("on_radius", "");
                    voucher.put("of_radius", "");
                }
                voucher.put("prj_id", paySigningBean.getProjectId().replace("|", "｜").replace("\\", "＼").replace("/", "／"));
                voucher.put("reason", paySigningBean.getReason().replace("|", "｜").replace("\\", "＼").replace("/", "／"));

                // For a new-version bean with tasks but no chosen task, the first task is chosen
                // and stored back on the bean. A later build with the same bean then reuses it.
                if (paySigningBean.isNewVersion() && paySigningBean.getSigningTask() == null &&
                        paySigningBean.getTask() != null && paySigningBean.getTask().size() > 0) {
                    paySigningBean.setSigningTask(paySigningBean.getTask(0));
                }

                if (paySigningBean.getSigningTask() != null) {
                    SigningTask signingTask = paySigningBean.getSigningTask();
                    voucher.put("taskId", signingTask.getTaskId());
                    voucher.put("Name", signingTask.getName());
                    voucher.put("coride_flag", signingTask.isCorideFlag());
                    voucher.put("task_coride_flag", signingTask.isCorideFlag());
                    voucher.put("accum_quota_flag", signingTask.isAccumQuotaFlag());
                    voucher.put("task_quote", signingTask.getTaskQuota());
                    voucher.put("aid_mode", signingTask.getAidMode());
                    voucher.put("aid_period", signingTask.getAidPeriod());
                    voucher.put("aid_maxamt", signingTask.getAidMaxAmt());
                    voucher.put("aid_percent", signingTask.getAidPercent());
                    voucher.put("aid_deductible", signingTask.getAidDeductible());
                    voucher.put("trip_limit", signingTask.isTripLimit());
                    voucher.put("trip_no", signingTask.getTripNo());
                    voucher.put("trip_period", signingTask.getTripPeriod());
                    voucher.put("car_type", signingTask.getCarType());
                    voucher.put("sh_pax_quote", signingTask.getShPaxQuote());
                    voucher.put("sh_max_pax", signingTask.getShMaxPax());
                    voucher.put("total_maxamt", signingTask.getAidMaxAmt());
                    voucher.put("total_period", signingTask.getTotalPeriod());
                    voucher.put("loc_limit", signingTask.isLocLimit());
                }
                // The voucher string is stored on dispatchInfo. doInBackground passes it to
                // WorkDao.insertWork when it is non-empty and passes null otherwise.
                dispatchInfo.setVoucher(voucher.toString());
            }
            // The ticket id is sent only for pay UI 7 and a non-empty selectedTicketId. Otherwise
            // dpoint is sent as an empty object.
            if (payMethod.getPayUi() == 7 && taxiApp.selectedTicketId.length() > 0) {
                dpoint.put("TicketId", taxiApp.selectedTicketId);
            }

            StringBuilder conditionCodes = new StringBuilder();
            JSONArray skills = new JSONArray();
            long currentTimeMillis = System.currentTimeMillis();
            long nometerInhibitTime = taxiApp.getSharedPreferences("BusSetting", Context.MODE_PRIVATE).getLong("nometer_inhibit_time", 0L);

            // While now is before nometer_inhibit_time in "BusSetting", "$$A10" is always added.
            // After that it is added when no-meter is not allowed and the pay UI is not 4 or 9.
            // For UI 4 or 9 it is added only when the signing forbids fixed fares. For example, UI
            // 0 with allowsNoMeter() false adds it.
            if (currentTimeMillis - nometerInhibitTime < 0) {
                conditionCodes.append("$$A10");
            } else {
                if (taxiApp.allowsNoMeter() || dispatchInfo.getSelectedPayMethod().getPayUi() == 4 || dispatchInfo.getSelectedPayMethod().getPayUi() == 9) {
                    if ((dispatchInfo.getSelectedPayMethod().getPayUi() == 4 || dispatchInfo.getSelectedPayMethod().getPayUi() == 9) && dispatchInfo.getSigning() != null && !dispatchInfo.getSigning().isAllowFixFare()) {
                        conditionCodes.append("$$A10");
                    }
                } else {
                    conditionCodes.append("$$A10");
                }
            }
            // "nosmoke" is added when an offset with a non-empty id is set, or when the memo
            // contains the clean-air or no-smoke resource text. The condition's own skills follow,
            // in list order.
            if ((dispatchInfo.getOffset() != null && dispatchInfo.getOffset().getId() != null && dispatchInfo.getOffset().getId().length() > 0) || (memo.toString().contains(taxiApp.getString(R.string.call_car_clean_air)) || memo.toString().contains(taxiApp.getString(R.string.call_car_no_smoke)))) {
                skills.put("nosmoke");
            }
            if (dispatchInfo.getSelectedCondition().getSkill() != null && dispatchInfo.getSelectedCondition().getSkill().size() > 0) {
                for (String skill : dispatchInfo.getSelectedCondition().getSkill()) {
                    skills.put(skill);
                }
            }
            // The book info is attached as the "book" object. A non-empty Im_SkillArray adds the
            // literal skill "skill". Im_Condotion entries are joined after the existing codes with
            // commas, so "$$A10" plus ["C1","C2"] gives "$$A10,C1,C2". A book string that is not
            // JSON throws here into the outer catch.
            if (dispatchInfo.getJsonBookInfo() != null) {
                JSONObject book = new JSONObject(dispatchInfo.getJsonBookInfo());
                request.put("book", book);
                JSONArray imSkillArray = book.optJSONArray("Im_SkillArray");
                if (imSkillArray != null && imSkillArray.length() > 0) {
                    skills.put("skill");
                }
                JSONArray imCondition = book.optJSONArray("Im_Condotion");
                if (imCondition != null && imCondition.length() > 0) {
                    for (int i = 0; i < imCondition.length(); i++) {
                        if (conditionCodes.length() > 0) {
                            conditionCodes.append(",");
                        }
                        conditionCodes.append(imCondition.get(i));
                    }
                }
            }
            extraJson.put("condition", conditionCodes.toString());
            extraJson.put("skill", skills);
            // AddressStore.completeAddresses runs on the point list before it is serialized. Any
            // dispatch_dest flag taken from an address is then removed, and only the last point is
            // marked for a pre-fare multi-stop trip, matching the Work points stored in
            // doInBackground.
            AddressStore.completeAddresses(taxiApp, dispatchInfo.getPoint());
            JSONArray points = addressesToJson(dispatchInfo.getPoint());
            for (int i = 0; i < points.length(); i++) {
                points.getJSONObject(i).remove("dispatch_dest");
            }
            if (hasPreFareMultiStop(dispatchInfo)) {
                points.getJSONObject(points.length() - 1).put("dispatch_dest", "1");
            }
            extraJson.put("points", points);
            // The fix fare part gets the PreFare only for pre-fare conditions. For meter trips it
            // gets the blank placeholder from preFareToJson, which also drops extDat. The pre-fare
            // uuid is saved as origin_uuid in "BusSetting".
            extraJson.put("fixFare", preFareToJson(dispatchInfo.getSelectedCondition().isPreFare() ? dispatchInfo.getPreFare() : null, dispatchInfo.getExtDat()));
            if (dispatchInfo.getSelectedCondition().isPreFare() && dispatchInfo.getPreFare() != null) {
                taxiApp.getSharedPreferences("BusSetting", Context.MODE_PRIVATE).edit().putString("origin_uuid", dispatchInfo.getPreFare().getUuid()).apply();
            }
            request.put("dispatch", dispatch);
            // meter_fare prefers the estimate fare, including est_fare and its ext_json. It falls
            // back to the PreFare's message, length and time without est_fare, and it is an empty
            // object when neither exists.
            if (dispatchInfo.getEstimateFare() != null) {
                meterFare.put("fare_msg", dispatchInfo.getEstimateFare().getFareMsg());
                meterFare.put("distance", dispatchInfo.getEstimateFare().getDistance());
                meterFare.put("duration", dispatchInfo.getEstimateFare().getDuration());
                meterFare.put("est_fare", dispatchInfo.getEstimateFare().getMeterFare());
                meterFare.put("is_fix", dispatchInfo.getSelectedCondition().isPreFare());
                if (dispatchInfo.getMeterExtJson() != null) {
                    meterFare.put("ext_json", new JSONObject(dispatchInfo.getMeterExtJson()));
                }
            } else if (dispatchInfo.getPreFare() != null) {
                meterFare.put("fare_msg", dispatchInfo.getPreFare().getFareMsg());
                meterFare.put("distance", dispatchInfo.getPreFare().getTravelLength());
                meterFare.put("duration", dispatchInfo.getPreFare().getTravelTime());
                meterFare.put("is_fix", dispatchInfo.getSelectedCondition().isPreFare());
            }
            if (!(taxiApp.regionInfo == null || taxiApp.regionInfo.custInfo == null)) {
                request.put("cust_info", taxiApp.regionInfo.custInfo);
            }
            request.put("pay", pay);
            // loadDeeplinkPrefs refreshes storeRewardFlag and storeTimestamp before they are read.
            // A flag older than 1800000 ms (30 minutes) is cleared, so a timestamp from 40 minutes
            // ago sends no "store" part.
            taxiApp.loadDeeplinkPrefs();
            String storeRewardFlag = taxiApp.storeRewardFlag;
            long storeTimestamp = taxiApp.storeTimestamp;
            if (storeRewardFlag.isEmpty() || System.currentTimeMillis() - storeTimestamp > 1800000L) {
                storeRewardFlag = "";
            }
            if (storeRewardFlag.length() > 0) {
                JSONObject store = new JSONObject();
                store.put("custid", taxiApp.getTwddCustId());
                store.put("dflag", storeRewardFlag);
                request.put("store", store);
            }
            request.put("ccard", ccard);
            request.put("next_pay", nextPay);
            request.put("ezpay", ezpay);
            request.put("icpay", icpay);
            request.put("pxpay2", pxpay2);
            request.put("dpoint", dpoint);
            request.put("coupon", coupon);
            request.put("voucher", voucher);
            request.put("extra_json", extraJson);
            request.put("meter_fare", meterFare);
            // failures in these optional sections are ignored
            try {
                JSONObject dphSite = new JSONObject();
                // dph_site is sent when the origin has DPH data and at least one of the condition,
                // dynamic flag or fleet id is non-empty. Its flags are sent as "1" or "0".
                if (!(dispatchInfo.getOrigin().getDph() == null || ((dispatchInfo.getOrigin().getDph().getCond() == null || dispatchInfo.getOrigin().getDph().getCond().length() <= 0) && ((dispatchInfo.getOrigin().getDph().getDynamicFlag() == null || dispatchInfo.getOrigin().getDph().getDynamicFlag().length() <= 0) && (dispatchInfo.getOrigin().getDph().getFleetId() == null || dispatchInfo.getOrigin().getDph().getFleetId().length() <= 0))))) {
                    dphSite.put("dispatch_cond", dispatchInfo.getOrigin().getDph().getCond());
                    dphSite.put("dispatch_cond_flag", dispatchInfo.getOrigin().getDph().isCondFlag().booleanValue() ? "1" : "0");
                    dphSite.put("dynamic_flag", dispatchInfo.getOrigin().getDph().getDynamicFlag());
                    dphSite.put("dynamic_flag_flag", dispatchInfo.getOrigin().getDph().isDynamicFlagFlag().booleanValue() ? "1" : "0");
                    dphSite.put("successAlert", dispatchInfo.getOrigin().getDph().getAlert());
                    dphSite.put("Url", dispatchInfo.getOrigin().getDph().getUrl());
                    dphSite.put("fleet_id", dispatchInfo.getOrigin().getDph().getFleetId());
                    dphSite.put("fleet_id_flag", dispatchInfo.getOrigin().getDph().isFleetIdFlag() ? "1" : "0");
                    request.put("dph_site", dphSite);
                }
                // danger is sent only when the origin's danger data has a non-empty action.
                // dph_svc is sent whenever a service fee exists, titled with the condition's name.
                if (!(dispatchInfo.getOrigin().getDanger() == null || dispatchInfo.getOrigin().getDanger().getAction() == null || dispatchInfo.getOrigin().getDanger().getAction().length() <= 0)) {
                    JSONObject danger = new JSONObject();
                    danger.put("Action", dispatchInfo.getOrigin().getDanger().getAction());
                    danger.put("PreMessage", dispatchInfo.getOrigin().getDanger().getPreMessage());
                    danger.put("PostMessage", dispatchInfo.getOrigin().getDanger().getPostMessage());
                    danger.put("StartTime", dispatchInfo.getOrigin().getDanger().getStartTime());
                    danger.put("EndTime", dispatchInfo.getOrigin().getDanger().getEndTime());
                    danger.put("AbortTime", dispatchInfo.getOrigin().getDanger().getAbortTime());
                    request.put("danger", danger);
                }
                if (dispatchInfo.getServiceFee() != null) {
                    JSONObject dphSvc = new JSONObject();
                    dphSvc.put("callflag", dispatchInfo.getServiceFee().getCallFlag());
                    dphSvc.put("svc_fee", dispatchInfo.getServiceFee().getServiceFee());
                    dphSvc.put("svc_fee_fail", dispatchInfo.getServiceFee().getServiceFeeFail());
                    dphSvc.put("drv_fee", dispatchInfo.getServiceFee().getDrvFee());
                    dphSvc.put("wat_memo", dispatchInfo.getServiceFee().getWatMemo());
                    dphSvc.put("svc_msg", dispatchInfo.getServiceFee().getServiceFeeMsg());
                    dphSvc.put("drv_msg", dispatchInfo.getServiceFee().getDriverMsg());
                    dphSvc.put("meter_add", dispatchInfo.getServiceFee().getMeterAdd());
                    dphSvc.put("title", dispatchInfo.getSelectedCondition().getName());
                    request.put("dph_svc", dphSvc);
                }
            } catch (Exception e) {
            }
            // The analysis part records the GPS and notification state, the business and condition
            // ids, the time the condition list was fetched for that business, and the coupon's
            // dynamic flag, or "" when there is none.
            analysis.put("is_gps_enable", dispatchInfo.isGpsEnable());
            analysis.put("is_push_enable", NotificationManagerCompat.from(taxiApp).areNotificationsEnabled());
            analysis.put("bfleet_id", dispatchInfo.getSelectedBusiness().getBfleetId());
            analysis.put("condListBaseFareGetTime", dispatchInfo.getLastGetConditionTime(dispatchInfo.getSelectedBusiness().getBfleetId()));
            analysis.put("condition_id", dispatchInfo.getSelectedCondition().getCode());
            analysis.put("app_id", taxiApp.getString(R.string.appTypeNew));
            analysis.put("condition_name", dispatchInfo.getSelectedCondition().getName());
            analysis.put("condDflag", dispatchInfo.getSelectedCondition().getDynamicFlag());
            analysis.put("couponDflag", (dispatchInfo.getCoupon() == null || dispatchInfo.getCoupon().getDynamic_flag() == null) ? "" : dispatchInfo.getCoupon().getDynamic_flag());
            analysis.put("isOriginEditCustom", dispatchInfo.isOriginEditCustom());
            request.put("analysis", analysis);
            // "book" is written again only for a non-empty string, replacing the earlier value
            // under the same key with a fresh parse.
            if (dispatchInfo.getJsonBookInfo() != null && dispatchInfo.getJsonBookInfo().length() > 0) {
                JSONObject book = new JSONObject(dispatchInfo.getJsonBookInfo());
                request.put("book", book);
            }
            // a failure while adding the fix fare request still returns the request built so far
            try {
                // The PreFare's stored jsonRequest is reused when present. Otherwise a request is
                // built here, and a pre-fare condition without a PreFare throws
                // NullPointerException on getCarClass. That exception, and a JSONException wrapped
                // in RuntimeException, end in the catch below, which returns the request without
                // fixfare_request.
                if (dispatchInfo.getPreFare() == null || dispatchInfo.getPreFare().getJsonRequest() == null || dispatchInfo.getPreFare().getJsonRequest().length() <= 0) {
                    JSONObject fixFareRequest = new JSONObject();
                    try {
                        // Meter trips fill the pre-fare-only fields with fixed values: car class
                        // "normal", goal "meter", discount mode "drv", fare lock and check "N",
                        // and multiple "1".
                        fixFareRequest.put("route_api", MapApiType.here);
                        fixFareRequest.put("car_class", dispatchInfo.getSelectedCondition().isPreFare() ? dispatchInfo.getPreFare().getCarClass() : "normal");
                        fixFareRequest.put("goal", dispatchInfo.getSelectedCondition().isPreFare() ? "fix" : "meter");
                        fixFareRequest.put("discount_mode", dispatchInfo.getSelectedCondition().isPreFare() ? "auto" : "drv");
                        fixFareRequest.put("routingMode", "");
                        fixFareRequest.put("return_trip", false);
                        fixFareRequest.put("dynamic_flag", dispatchInfo.getSelectedCondition().getDynamicFlag());
                        fixFareRequest.put("dispatch_cond", dispatchInfo.getSelectedCondition().isPreFare() ? dispatchInfo.getPreFare().getDispatchCond() : "");
                        fixFareRequest.put("fare_lock", dispatchInfo.getSelectedCondition().isPreFare() ? dispatchInfo.getPreFare().getFareLock() : "N");
                        fixFareRequest.put("fare_check", dispatchInfo.getSelectedCondition().isPreFare() ? dispatchInfo.getPreFare().getFareCheck() : "N");
                        fixFareRequest.put("check_plus_params", true);
                        fixFareRequest.put("app_type", taxiApp.getString(R.string.appTypeNew));
                        fixFareRequest.put("phone", taxiApp.regionInfo.phone);
                        // need_time uses slashes, while user_gps_dt in the dispatch object uses
                        // dashes. Both are formatted with Locale.TAIWAN.
                        fixFareRequest.put("need_time", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN).format(new Date(System.currentTimeMillis())));
                        fixFareRequest.put("pay_method", dispatchInfo.getSelectedPayMethod().getPayUi());
                        fixFareRequest.put("pay_method_v2", "");
                        fixFareRequest.put("bill_type", "");
                        if (dispatchInfo.getJsonBookInfo() != null) {
                            fixFareRequest.put("book", dispatchInfo.getJsonBookInfo());
                        }
                        fixFareRequest.put("fare_multiple", dispatchInfo.getSelectedCondition().isPreFare() ? dispatchInfo.getPreFare().getFareMultiple() : "1");
                        JSONObject fixFarePay = new JSONObject();
                        if (dispatchInfo.getSelectedCondition().isPreFare()) {
                            fixFarePay.put("fixTip", tip);
                        } else {
                            fixFarePay.put("tip", tip);
                        }
                        fixFareRequest.put("pay", fixFarePay);
                        // This gate reads getCoupon() and the selected pay UI, not the effective
                        // coupon and payMethod used above. It attaches the same coupon object that
                        // the request carries.
                        if (dispatchInfo.getCoupon() != null && dispatchInfo.getCoupon().getCoupon() != null && dispatchInfo.getSelectedCondition().isCouponAllow() && dispatchInfo.getSelectedPayMethod().getPayUi() != 4 && dispatchInfo.getSelectedPayMethod().getPayUi() != 7) {
                            fixFareRequest.put("coupon", coupon);
                        }
                        dispatchInfo.setFixFareRequest(fixFareRequest);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    dispatchInfo.setFixFareRequest(dispatchInfo.getPreFare().getJsonRequest());
                }
                // The fix fare request is stored on dispatchInfo and also attached to the request.
                request.put("fixfare_request", dispatchInfo.getFixFareRequest());
                return request;
            } catch (Exception e) {
                return request;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    // Serializes the route points to the JSON array sent with the dispatch request
    public static JSONArray addressesToJson(ArrayList<Address> addresses) {
        // One object is written per address, in list order. "addr" falls back to the display text
        // when the address is empty. Coordinates are raw doubles, not the six-decimal strings used
        // in dispatch. dispatch_dest and localeDisplay appear only when set. Exceptions pass
        // unchanged through rethrow, so a null list surfaces as NullPointerException.
        try {
            JSONArray points = new JSONArray();
            Iterator<Address> it = addresses.iterator();
            while (it.hasNext()) {
                Address address = it.next();
                JSONObject point = new JSONObject();
                point.put("Full", address.getDisplay());
                point.put("display", address.getDisplay());
                point.put("addr", address.getAddress().length() > 0 ? address.getAddress() : address.getDisplay());
                point.put("City", address.getCountry());
                point.put("CityArea", address.getDistrict());
                point.put("Street", address.getStreet());
                point.put("number", address.getNumber());
                point.put("postalCode", address.getPostalCode());
                point.put("gpsx", address.getLocation().longitude);
                point.put("gpsy", address.getLocation().latitude);
                point.put("visible", address.isVisible() ? "1" : "0");
                point.put("Precise", address.getPrecise());
                point.put("navi", address.getNavi());
                point.put("Address", address.getAddress());
                point.put("addr_mark", address.getName());
                point.put("addr_desc", address.getDesc());
                if (address.isDispatchDest()) {
                    point.put("dispatch_dest", "1");
                }
                if (address.getLocaleDisplay().length() > 0) {
                    point.put("localeDisplay", address.getLocaleDisplay());
                }
                points.put(point);
            }
            return points;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * A null preFare yields a placeholder whose keys partly differ from the filled case:
     * "oldFare", "tollFare", "uuid" and "duration" against "old_fare", "toll_fare" and "fareid".
     * ebill_fare is sent only above zero. Nested JSON strings are parsed, and a malformed one is
     * rethrown into buildDispatchJson's outer catch. A failure in the coupon part is only logged.
     */
    public static JSONObject preFareToJson(PreFare preFare, JSONObject extDat) {
        JSONObject fixFare;
        try {
            fixFare = new JSONObject();
            if (preFare != null) {
                try {
                    fixFare.put("bfleet_id", preFare.getBfeetId());
                    if (extDat != null) {
                        fixFare.put("ext_dat", extDat);
                    }
                    fixFare.put("old_fare", preFare.getOldFare());
                    fixFare.put("fare", preFare.getFare());
                    if (preFare.getEbillFare() > 0) {
                        fixFare.put("ebill_fare", preFare.getEbillFare());
                    }
                    fixFare.put("dynamic_flag_flag", preFare.getDynamicFlagFlag());
                    fixFare.put("dynamic_flag", preFare.getDynamicFlag());
                    fixFare.put("dispatch_cond_flag", preFare.getDispatchCondFlag());
                    fixFare.put("dispatch_cond", preFare.getDispatchCond());
                    fixFare.put("memo", "");
                    fixFare.put("need_time", preFare.getNeedTime());
                    fixFare.put("toll_fare", preFare.getTollFare());
                    fixFare.put("fareid", preFare.getUuid());
                    fixFare.put("car_class", preFare.getCarClass());
                    fixFare.put("quote_fare", preFare.getQuoteFare());
                    fixFare.put("routeId", preFare.getRouteId());
                    fixFare.put("route_min", preFare.getRouteMin());
                    fixFare.put("discount_formula", preFare.getDiscountFormula());
                    fixFare.put("travel_time", preFare.getTravelTime());
                    fixFare.put("travel_length", preFare.getTravelLength());
                    fixFare.put("return_trip", preFare.getReturnTrip());
                    fixFare.put("discount_mode", preFare.getDiscountMode());
                    fixFare.put("raw_fare", preFare.getRawFare());
                    fixFare.put("route_api", preFare.getRouteApi());
                    fixFare.put("drv_msg", preFare.getDrvMsg());
                    fixFare.put("drv_fare", preFare.getDrvFare());
                    fixFare.put("fare_lock", preFare.getFareLock());
                    fixFare.put("fare_check", preFare.getFareCheck());
                    fixFare.put("drv_enter_max", preFare.getDrvEnterMax());
                    fixFare.put("discount_flag", preFare.getDiscountFlag());
                    fixFare.put("drv_income", preFare.getDrvIncome());
                    fixFare.put("isMeterFare", preFare.isMeterFare());
                    fixFare.put("fare_multiple", preFare.getFareMultiple());
                    fixFare.put("discount_fare", preFare.getDiscountFare());
                    if (preFare.getRewardMsg() != null && !preFare.getRewardMsg().isEmpty()) {
                        fixFare.put("reward_msg", preFare.getRewardMsg());
                    }
                    if (preFare.getBase_fare_json() != null && preFare.getBase_fare_json().length() > 0) {
                        fixFare.put("base_fare_json", new JSONObject(preFare.getBase_fare_json()));
                    }
                    if (preFare.getAdd_info() != null && preFare.getAdd_info().length() > 0) {
                        fixFare.put("add_info", new JSONObject(preFare.getAdd_info()));
                    }
                    if (preFare.getExtJson() != null && preFare.getExtJson().length() > 0) {
                        fixFare.put("ext_json", new JSONObject(preFare.getExtJson()));
                    }
                    try {
                        JSONObject coupon = new JSONObject();
                        coupon.put("callflag", preFare.getCallflag());
                        coupon.put("amt", preFare.getAmt());
                        coupon.put("dynamic_flag", preFare.getDynamicFlag());
                        coupon.put("dynamic_flag_flag", preFare.getDynamicFlagFlag());
                        fixFare.put("coupon", coupon);
                    } catch (Exception e) {
                        CrashlyticsLogger.logDefault();
                    }
                } catch (Throwable th) {
                    throw rethrow(th);
                }
            } else {
                fixFare.put("oldFare", "");
                fixFare.put("fare", "");
                fixFare.put("tollFare", "");
                fixFare.put("discount_formula", "");
                fixFare.put("dynamic_flag_flag", "");
                fixFare.put("dynamic_flag", "");
                fixFare.put("dispatch_cond_flag", "");
                fixFare.put("dispatch_cond", "");
                fixFare.put("uuid", "");
                fixFare.put("memo", "");
                fixFare.put("route_min", "");
                fixFare.put("car_class", "");
                fixFare.put("discount_mode", "");
                fixFare.put("return_trip", "");
                fixFare.put("need_time", "");
                fixFare.put("route_api", "");
                fixFare.put("duration", "");
            }
            return fixFare;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The tip is recomputed with the same rule as buildDispatchJson, here checking for a null
     * condition. It is used only for the history record: tip 10 with autotip 30 stores 30.
     */
    @Override // android.os.AsyncTask
    public final DispatchResult doInBackground(DispatchInfo[] params) {
        HttpRequest httpRequest = new HttpRequest();
        DispatchInfo dispatchInfo = params[0];
        Condition selectedCondition = dispatchInfo.getSelectedCondition();
        int fixTip;
        if (selectedCondition != null && selectedCondition.isPreFare()) {
            fixTip = dispatchInfo.getFixTip();
        } else {
            int tip = dispatchInfo.getTip();
            fixTip = selectedCondition != null && selectedCondition.getAutotip() > 0 && tip < selectedCondition.getAutotip() ? selectedCondition.getAutotip() : tip;
        }

        // The request is built outside the try, so an exception from the code that runs before
        // buildDispatchJson's own try escapes this method.
        JSONObject request = buildDispatchJson(this.app, dispatchInfo, this.carNum);
        try {
            // The request is posted as the single form field "json". After post returns, the reply
            // body is read from httpRequest.response, and a missing "status" throws into the catch
            // below.
            httpRequest.url = "https://api.example/ccapp/cgi/get.do/dispatchV3";
            HashMap form = new HashMap(1);
            form.put("json", request.toString());
            httpRequest.post(form);
            // the response body is now in httpRequest.response
            JSONObject reply = new JSONObject(httpRequest.response);
            if ("OK".equals(reply.getString("status"))) {
                // Work ids come from the "wid_list" array when present, or else from the single
                // "work_id". Every step below runs once per id.
                ArrayList workIds = new ArrayList(this.carNum);
                JSONArray widList = reply.optJSONArray("wid_list");
                if (widList != null) {
                    for (int i = 0; i < widList.length(); i++) {
                        workIds.add(widList.getString(i));
                    }
                } else {
                    workIds.add(reply.getString("work_id"));
                }
                for (int i = 0; i < workIds.size(); i++) { // workIds contains all assigned work IDs
                    String workId = (String) workIds.get(i);

                    /********************* build the local work record *********************/
                    Work work = new Work((String) workIds.get(i), dispatchInfo);
                    work.getDispatchState().setServicePhone(dispatchInfo.getSelectedCondition().getPhone());
                    ArrayList<Address> points = dispatchInfo.getPoint();
                    // The point list is copied, and flagged addresses are deep-copied before their
                    // flag is cleared, so dispatchInfo's own addresses stay unchanged. For a
                    // pre-fare multi-stop trip the last point is copied again and flagged,
                    // matching the points JSON.
                    ArrayList workPoints = new ArrayList(points);
                    for (int j = 0; j < workPoints.size(); j++) {
                        Address address = (Address) workPoints.get(j);
                        if (address != null && address.isDispatchDest()) {
                            Address copy = Address.deepCopy(address);
                            copy.setDispatchDest(false);
                            workPoints.set(j, copy);
                        }
                    }
                    if (hasPreFareMultiStop(dispatchInfo)) {
                        Address lastCopy = Address.deepCopy((Address) workPoints.get(workPoints.size() - 1));
                        lastCopy.setDispatchDest(true);
                        workPoints.set(workPoints.size() - 1, lastCopy);
                    }
                    work.getDispatchState().setPoint(workPoints);
                    // The pay state uses the selected pay UI together with pay_method_v2 from the
                    // request.
                    JSONObject pay = request.optJSONObject("pay");
                    if (pay != null) {
                        work.getPayState().setPaymethod(dispatchInfo.getSelectedPayMethod().getPayUi(), pay.optString("pay_method_v2", ""));
                        work.getPayState().setCard(pay.optString("card_no", ""), dispatchInfo.getCreditCardBonus());
                    }
                    // A fully built request always has a voucher object, so setSigning runs for
                    // every pay method, with blank fields for methods that have no signing.
                    JSONObject voucher = request.optJSONObject("voucher");
                    if (voucher != null) {
                        work.getPayState().setSigning(work.getWorkId(), voucher);
                    }
                    if (dispatchInfo.getSelectedCondition().isShowCallCarAgent() && dispatchInfo.getIsCarCallAgent().equals("1")) {
                        work.getDispatchState().setIsAgent(true);
                    }
                    // The first id becomes the app's current work. Every id is cached under its
                    // own key.
                    if (i == 0) {
                        this.app.currentWork = work;
                    }
                    this.app.workCache.put((String) workIds.get(i), work);

                    /********************* persist the work *********************/
                    WorkDao workDao = new WorkDao(this.app);
                    workDao.open();
                    workDao.insertWork(work, (dispatchInfo.getVoucher() == null || dispatchInfo.getVoucher().length() <= 0) ? null : dispatchInfo.getVoucher());
                    workDao.close();
                    // The history title defaults to the pay UI's PayMethod title, and a selected
                    // welfare's name replaces it.
                    int payUi = dispatchInfo.getSelectedPayMethod().getPayUi();
                    String title = new PayMethod(payUi, "").getTitle();
                    if (dispatchInfo.getSelectedWelfare() != null) {
                        title = dispatchInfo.getSelectedWelfare().getName();
                    }

                    // For pay UI 1 the title comes from the selected card: its memo info or bank
                    // name, then "-" and the last four digits (five for AE). A bank name "Bank A"
                    // with a number ending in 1234 gives "Bank A-1234". ANDROIDPAY uses the card
                    // number, ThirdPay uses the memo info, and any other type keeps the earlier
                    // title.
                    if (dispatchInfo.getSelectedPayMethod().getPayUi() == 1) {
                        PayCardBean creditCard = dispatchInfo.getCreditCard();
                        switch (creditCard.getCardType()) {
                            case "MASTER":
                                title = (creditCard.getMemoInfo() == null || creditCard.getMemoInfo().length() == 0) ? creditCard.getBankName() : creditCard.getMemoInfo();
                                title = title + "-" + creditCard.getCardNum().substring(creditCard.getCardNum().length() - 4);
                                break;
                            case "JCB":
                                title = (creditCard.getMemoInfo() == null || creditCard.getMemoInfo().length() == 0) ? creditCard.getBankName() : creditCard.getMemoInfo();
                                title = title + "-" + creditCard.getCardNum().substring(creditCard.getCardNum().length() - 4);
                                break;
                            case "VISA":
                                title = (creditCard.getMemoInfo() == null || creditCard.getMemoInfo().length() == 0) ? creditCard.getBankName() : creditCard.getMemoInfo();
                                title = title + "-" + creditCard.getCardNum().substring(creditCard.getCardNum().length() - 4);
                                break;
                            case "AE":
                                title = (creditCard.getMemoInfo() == null || creditCard.getMemoInfo().length() == 0) ? creditCard.getBankName() : creditCard.getMemoInfo();
                                title = title + "-" + creditCard.getCardNum().substring(creditCard.getCardNum().length() - 5);
                                break;
                            case "ANDROIDPAY":
                                title = creditCard.getCardNum();
                                break;
                            case "ThirdPay":
                                title = creditCard.getMemoInfo();
                                break;
                        }
                    } else if (dispatchInfo.getSelectedPayMethod().getPayUi() == 4 && dispatchInfo.getSigning().getMode().equals("2")) {
                        title = "儲值型簽單";
                    } else if (dispatchInfo.getSelectedPayMethod().getPayUi() == 4 && dispatchInfo.getSigning().getMode().equals("3")) {
                        title = "即付型簽單";
                    }
                    // The history row is stored through insertInvalid. The driver flag is 1 when
                    // the saved bundle holds a non-empty driver_mid, with no time check here. A
                    // failure is logged and the loop moves on to the next id.
                    HistoryDao historyDao = new HistoryDao(this.app);
                    historyDao.open();
                    // a failure while saving the history is logged and the next work id is handled
                    try {
                        History history = new History(
                                workId,
                                dispatchInfo.getPoint(),
                                TaxiHelper.joinCannedNames(dispatchInfo.getDriverText()),
                                dispatchInfo.getExtraMessage(),
                                0,
                                title,
                                dispatchInfo.getSelectedCondition().getPhone(), (this.app.savedBundle == null || !this.app.savedBundle.containsKey("driver_mid") || this.app.savedBundle.getString("driver_mid", "").length() <= 0) ? 0 : 1, 0, fixTip,
                                request.optJSONObject("coupon") != null ? request.optJSONObject("coupon").optString("coupon_title", "") : "",
                                dispatchInfo.getSelectedCondition().isPreFare());
                        historyDao.insertInvalid(history);

                        // Each point opens its own AddressHistoryDao and is stored only if its
                        // display text is longer than three characters, so "Taipei 101" is kept
                        // and "abc" is skipped. Only the first point carries the canned names and
                        // extra message.
                        for (int j = 0; j < dispatchInfo.getPoint().size(); j++) {
                            AddressHistoryDao addressHistoryDao = new AddressHistoryDao(this.app);
                            addressHistoryDao.open();
                            if (dispatchInfo.getPoint().get(j).getDisplay().length() > 3) {
                                Address point = dispatchInfo.getPoint().get(j);
                                addressHistoryDao.insertHistory(j == 0 ? TaxiHelper.joinCannedNames(dispatchInfo.getDriverText()) : "", j == 0 ? dispatchInfo.getExtraMessage() : "", point);
                            }
                            addressHistoryDao.close();
                        }
                    } catch (Exception e) {
                        CrashlyticsLogger.logDefault();
                    }
                    historyDao.close();
                }

                // For a signing that requires addresses, the pickup and drop-off coordinates are
                // saved as strings in "PickTeam". A latitude of 0.0 or below is skipped.
                if (dispatchInfo.getSelectedPayMethod().getPayUi() == 4 && dispatchInfo.getSigning() != null && dispatchInfo.getSigning().isAddrMust()) {
                    if (dispatchInfo.getOrigin() != null && dispatchInfo.getOrigin().getLocation() != null && dispatchInfo.getOrigin().getLocation().latitude > 0.0d) {
                        this.app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putString("ebill_on_addr_latitude", String.valueOf(dispatchInfo.getOrigin().getLocation().latitude)).apply();
                        this.app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putString("ebill_on_addr_longitude", String.valueOf(dispatchInfo.getOrigin().getLocation().longitude)).apply();
                    }
                    if (dispatchInfo.getDestination() != null && dispatchInfo.getDestination().getLocation() != null && dispatchInfo.getDestination().getLocation().latitude > 0.0d) {
                        this.app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putString("ebill_off_addr_latitude", String.valueOf(dispatchInfo.getDestination().getLocation().latitude)).apply();
                        this.app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putString("ebill_off_addr_longitude", String.valueOf(dispatchInfo.getDestination().getLocation().longitude)).apply();
                    }
                }
                // When the signing has locking enabled for pay UI 4 or 8, SigningLockRunnable is
                // posted to the main looper with the signing number and the first work id.
                if (dispatchInfo.getSigning() != null && dispatchInfo.getSigning().isLockEnable() && (dispatchInfo.getSelectedPayMethod().getPayUi() == 4 || dispatchInfo.getSelectedPayMethod().getPayUi() == 8)) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new SigningLockRunnable(this, dispatchInfo.getSigning().getSigningNo(), (String) workIds.get(0)));
                }
                // ERR and DUAL_WID both return a failure with the server's message, and only
                // DUAL_WID sets dualWorkId. Any other status logs the message and returns null.
                return new DispatchResult(true, workIds, "", false);
            } else if ("ERR".equals(reply.getString("status"))) {
                return new DispatchResult(false, null, reply.optString("msg", ""), false);
            } else if ("DUAL_WID".equals(reply.getString("status"))) {
                return new DispatchResult(false, null, reply.optString("msg", ""), true);
            } else {
                new Exception();
                CrashlyticsLogger.logMessages(new String[]{"dispatch", reply.optString("msg", "(null)")});
                return null;
            }
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
            return null;
        }
    }

    /**
     * Runs on the main thread and passes the result, which can be null, straight to the callback.
     */
    @Override // android.os.AsyncTask
    public final void onPostExecute(DispatchResult dispatchResult) {
        super.onPostExecute(dispatchResult);
        if (this.callback != null) {
            this.callback.onResult(dispatchResult);
        }
    }

    /**
     * The cast to T is erased, so any Throwable, checked ones included, is thrown unchanged
     * without wrapping. The RuntimeException return type lets callers write "throw rethrow(th)",
     * which the compiler treats as ending the path, and the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Outcome of a dispatch request: the assigned work ids or the server's message
    public final class DispatchResult {
        public final boolean success;
        public final ArrayList<String> workIds;
        public final String message;
        public final boolean dualWorkId;

        public DispatchResult(boolean success, ArrayList workIds, String message, boolean dualWorkId) {
            this.success = success;
            this.workIds = workIds;
            this.message = message;
            this.dualWorkId = dualWorkId;
        }
    }
}
