/*
 * Builds one JSON booking request from an EstimateRequest, posts it to the estimate endpoint on a
 * background thread, and hands the parsed BookingEstimate to a callback on the main thread.
 * doInBackground records the service type, completes the addresses through AddressStore, then has
 * the request object render the pickup, the stops and the drop-off. Payment data is read from
 * AppSession.dispatchInfo and the local card store and merged into a nested PayInfo object. A 200
 * reply becomes a full estimate and a 400 reply a partial error estimate; any other status or any
 * exception yields null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.bean.PaySigningBean;
import com.obtetec.gettaxi.bean.PpeNegoMsgBean;
import com.obtetec.gettaxi.bean.SigningTask;
import com.obtetec.gettaxi.data.AddressStore;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.BookingEstimate;
import com.obtetec.gettaxi.data.PayMethod;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends a booking request to the "estimate" API and returns the resulting estimate.
 */
public final class EstimateTask extends AsyncTask<EstimateTask.EstimateRequest, Void, BookingEstimate> {
    /**
     * Receives the result in onPostExecute and may be left null, in which case the result is
     * dropped; a null result means the request failed or returned an unexpected status.
     */
    public ResultCallback5<BookingEstimate> callback;
    /**
     * Read by the EstimateRequest address builders to decide whether receiver details are added
     * for "Delivery" bookings.
     */
    public String serviceType;
    /**
     * Must be assigned before execute: doInBackground uses it without a null check for the FCM
     * token, locale, preferences, location and card lookup.
     */
    public TaxiApp taxiApp;

    @Override
    public BookingEstimate doInBackground(EstimateRequest... paramsList) {
        // Created outside the try so the catch block can still log its URL and whatever response
        // it holds.
        HttpRequest httpRequest = new HttpRequest();

        try {
            // Only the first argument is used; any further requests passed to execute are ignored.
            EstimateRequest params = paramsList[0];
            JSONObject requestJson = new JSONObject();

            // Must be set before the three address builders below, because each compares
            // serviceType with "Delivery".
            serviceType = params.type;
            requestJson.put("Type", params.type);
            requestJson.put("DateTime", params.dateTime);
            requestJson.put("InTime", params.inTime);

            // Runs before the address JSON is built so the builders see the completed address
            // fields.
            AddressStore.completeAddresses(taxiApp, params.addresses);

            requestJson.put("OnTaxi", params.buildPickupJson(params.addresses));
            requestJson.put("Midways", params.buildStopsJson(params.addresses));
            requestJson.put("OffTaxi", params.buildDropOffJson(params.addresses));

            requestJson.put("Hours", params.hours);
            requestJson.put("Name", params.name);
            requestJson.put("Phone", params.phone);
            requestJson.put("CallPhone", params.callPhone);
            requestJson.put("Memo", params.memo);
            requestJson.put("Passengers", params.passengers);
            requestJson.put("Baggage", params.baggage);
            requestJson.put("CarTypeId", 0);
            requestJson.put("OtherFeeList", params.otherFeeList);

            requestJson.put("Class", params.className);
            requestJson.put("Platform", "Android");
            requestJson.put("Source", params.source);
            // A fresh random UUID on every call, so two estimates for the same trip carry
            // different FareId values.
            requestJson.put("FareId", UUID.randomUUID().toString());
            requestJson.put("PartnerSn", params.partnerSn);
            requestJson.put("APUCarType", params.apuCarType);

            requestJson.put("tokenFCM", taxiApp.fcmToken);

            requestJson.put("ChatRoomUse", true);
            requestJson.put("DesignateRentCar", params.designateRentCar);

            // other_data is sent only when both the partner key and the transaction ID are
            // present; if either is null, neither is sent.
            if (params.partnerKey != null && params.transactionId != null) {
                JSONObject otherJson = new JSONObject();
                otherJson.put("PartnerKey", params.partnerKey);
                otherJson.put("TransactionID", params.transactionId);

                requestJson.put("other_data", otherJson);
            }

            String locale = taxiApp.getLocale();
            // Any locale string containing "zh" leaves Language out entirely; every other locale,
            // such as "en_US" or "ja", sends "en".
            if (!locale.contains("zh")) {
                requestJson.put("Language", "en");
            }

            String airportTerminal = params.airportTerminal;
            // An empty terminal string counts as absent, so IsInAirport is never sent as false: it
            // is either true or missing.
            if (airportTerminal != null && airportTerminal.length() > 0) {
                requestJson.put("IsInAirport", true);
                requestJson.put("AirportTerminal", params.airportTerminal);
            }

            // AirportShift is set when the pickup's dispatch info carries one specific fleet ID,
            // or when the pickup display text contains both of two fixed substrings; because &&
            // binds tighter than ||, the conditions group into those two halves.
            if (params.addresses.get(0).getDph()!=null && params.addresses.get(0).getDph().getFleetId()!=null && params.addresses.get(0).getDph().getFleetId().equals("B320")
                    ||      params.addresses.get(0).getDisplay()!=null && params.addresses.get(0).getDisplay().contains("桃園")&& params.addresses.get(0).getDisplay().contains("機場排班"))
                requestJson.put("AirportShift", true);

            // PayInfo
            JSONObject payInfoJson = new JSONObject();
            JSONObject payJson = new JSONObject();
            JSONObject ezpayJson = new JSONObject();
            JSONObject icpayJson = new JSONObject();
            JSONObject ccardJson = new JSONObject();
            JSONObject voucherJson = new JSONObject();
            JSONObject dpointJson = new JSONObject();

            // pay_method is the numeric payment UI code as a string, so 4 becomes "4";
            // pay_method_v2 starts empty and is filled only in the card branch below.
            payJson.put("pay_method", String.valueOf(params.payMethod.getPayUi()));
            payJson.put("pay_method_v2", "");
            payJson.put("tip", "");
            payJson.put("memo", "");
            payJson.put("dynamic_flag_flag", params.payMethod.getDynamicFlagFlag());
            payJson.put("dynamic_flag", params.payMethod.getDynamicFlag());
            payJson.put("dispatch_cond_flag", params.payMethod.getDispatchCondFlag());
            payJson.put("dispatch_cond", params.payMethod.getDispatchCond());

           payJson.put("data_fleet_flag", params.payMethod.getFleetFlag());
            payJson.put("data_fleet",params.payMethod.getFleet());
             // Codes 5 and 7 each get their own fixed version string; code 4 may also set one
             // later, depending on the signing mode.
             if(params.payMethod.getPayUi() == 5)
                payJson.put("ver_e-wallet", "20220411");
             else if(params.payMethod.getPayUi() == 7)
                 payJson.put("ver_e-wallet", "dpointP2");

            // Every ccard key is first filled with an empty value, so the object has the same
            // shape whether or not a usable card is found below.
            ccardJson.put("card_no", "");
            ccardJson.put("card_no_4", "");
            ccardJson.put("card_no_6", "");
            ccardJson.put("card_type", "");
            ccardJson.put("cc_reward", "");
            ccardJson.put("cc_key", "");
            ccardJson.put("cc_token", "");
            ccardJson.put("cc_gw", "tappay");
            ccardJson.put("app_card_token", "");

            PayCardBean creditCard;
            // Reimbursement bookings read their own card from the session; every other payment
            // code reads the regular credit card.
            if(params.payMethod.getPayUi() == 8) {    // Reimbursement
                creditCard = AppSession.dispatchInfo.getReimburseCardBean();
            } else {
                creditCard = AppSession.dispatchInfo.getCreditCard();
            }

            // Only payment code 1 with a card present fills pay_method_v2. A wallet card type is
            // sent as is. A third-party card sends its card-number field as the wallet name and,
            // for two known wallet names, puts its token in the matching wallet object.
            if(params.payMethod.getPayUi() == 1 && creditCard != null) {
            if ("ANDROIDPAY".equals(creditCard.getCardType())) {
                payJson.put("pay_method_v2", creditCard.getCardType());
            } else if ("ThirdPay".equals(creditCard.getCardType())) {
                payJson.put("pay_method_v2", creditCard.getCardNum());

                if ("ezpay".equals(creditCard.getCardNum())) {
                    ezpayJson.put("token", creditCard.getCardToken());   //設定儲存電子錢包Token
                } else if ("icashpay".equals(creditCard.getCardNum())) {
                    icpayJson.put("token", creditCard.getCardToken());   //設定儲存電子錢包Icash Token
                }
            }
            }

            // A missing card or a wallet-type card cannot fill the ccard block, so the default
            // saved card filtered to "creditcard" is looked up instead. The pay_method_v2 and
            // wallet tokens set above stay as they were, so a wallet choice and a fallback credit
            // card can both be sent.
            if (creditCard == null || "ANDROIDPAY".equals(creditCard.getCardType()) || "ThirdPay".equals(creditCard.getCardType())) {
                // The database is opened just before the default-card lookup and closed right
                // after it; pickDefaultCard itself receives taxiApp, not payDb.
                PayDbManager payDb = new PayDbManager(taxiApp);
                payDb.open();

                ArrayList<String> filters = new ArrayList<>();
                filters.add("creditcard");

                creditCard = TaxiHelper.pickDefaultCard(taxiApp, filters);
                payDb.close();
            }

            // A card without a non-empty token leaves every ccard field at its empty default.
            if (creditCard != null
                    && creditCard.getCardToken() != null
                    && creditCard.getCardToken().length() > 0) {
                String cardNo = creditCard.getCardNum();
                ccardJson.put("card_no", creditCard.getEncodeNum());
                // Sends the last five digits for card type "AE" and the last four otherwise. A
                // 15-digit "AE" number gives substring(10), its last 5 characters; a 16-digit
                // number gives substring(12), its last 4. A number shorter than six characters
                // throws here and ends in the catch.
                ccardJson.put("card_no_4", cardNo.substring(cardNo.length() - ("AE".equals(creditCard.getCardType()) ? 5 : 4)));
                ccardJson.put("card_no_6", cardNo.substring(0, 6));
                ccardJson.put("card_type", creditCard.getCardType());
                // "1" when the session flags card bonus use; otherwise an empty string rather than
                // "0".
                ccardJson.put("cc_reward", AppSession.dispatchInfo.getCreditCardBonus() ? "1" : "");
                ccardJson.put("cc_key", creditCard.getCardKey());
                ccardJson.put("cc_token", creditCard.getCardToken());
                ccardJson.put("cc_gw", "tappay");
                ccardJson.put("app_card_token", creditCard.getAppCardToken(taxiApp.getRegionName()));

                // Stores the card's ID as the most recently used card in the "BusSetting"
                // preferences. This happens whenever a tokened card is found, even when PayInfo is
                // not attached to the request.
                SharedPreferences recentCard = taxiApp.getSharedPreferences("BusSetting", Context.MODE_PRIVATE);
                recentCard.edit().putString("recentUsedCard", String.valueOf(creditCard.getId())).apply();
            }

            PaySigningBean paySigning = null;
            // Payment code 4 uses the session's signing data and code 8 the reimbursement signing
            // data; any other code leaves paySigning null.
            if( params.payMethod.getPayUi() == 4 ) {
                paySigning = AppSession.dispatchInfo.getSigning();
                if( paySigning.getMode().equals("2") ) {
                    payJson.put("ver_e-wallet", "20220411");
                }
            } else if( params.payMethod.getPayUi() == 8 ) {
                paySigning = AppSession.dispatchInfo.getReimburseSigning();
            }

            PpeNegoMsgBean supplyTimeNego = AppSession.dispatchInfo.getNego();

            // The voucher block is filled only when signing data exists for code 4 or 8; otherwise
            // the else branch sends blank values for a smaller set of keys.
            if (paySigning != null && ( params.payMethod.getPayUi() == 4 || params.payMethod.getPayUi() == 8 )) {
                voucherJson.put("id", paySigning.getSigningNo());

                // 啟用新版派單欄位
                voucherJson.put("isNewVersion", paySigning.isNewVersion());
                voucherJson.put("dynamic_flag", paySigning.getDynamic_flag());
                voucherJson.put("dynamic_flag_flag", paySigning.getDynamic_flag_flag());
                voucherJson.put("dispatch_cond", paySigning.getCond());
                voucherJson.put("dispatch_cond_flag", paySigning.getCond_flag());

                // | \ / in user input are replaced by their full-width forms
                voucherJson.put("depno", paySigning.getDepartment().replace("|", "｜").replace("\\", "＼").replace("/", "／"));
                voucherJson.put("pp_memo", paySigning.getMemo().replace("|", "｜").replace("\\", "＼").replace("/", "／"));
                voucherJson.put("bill_type", paySigning.getMode());
                voucherJson.put("ppe_comid", paySigning.getCompanyId());
                voucherJson.put("discount_percent", paySigning.getDiscountPercent());
                voucherJson.put("lmtgrp", paySigning.getLmtgrp());
                voucherJson.put("mem_name", paySigning.getMemName());
                voucherJson.put("em_code", paySigning.getEmCode());
                voucherJson.put("booking_cancel_payment_type", paySigning.getBookingCancelPaymentType());

                // Without a negotiation record the nego keys are still sent, as "N" and empty
                // strings, so the voucher has the same keys either way.
                if(  supplyTimeNego != null )
                {
                    voucherJson.put("nego", "Y");
                    voucherJson.put("nego_fee", supplyTimeNego.getPrice());
                    voucherJson.put("memo", supplyTimeNego.getDrv_memo());
                    voucherJson.put("nego_on_addr", supplyTimeNego.getOn_addr());
                    voucherJson.put("nego_of_addr", supplyTimeNego.getOf_addr());
                }else
                {
                    voucherJson.put("nego", "N");
                    voucherJson.put("nego_fee", "");
                    voucherJson.put("memo", "");
                    voucherJson.put("nego_on_addr", "");
                    voucherJson.put("nego_of_addr", "");
                }

                voucherJson.put("prj_id", paySigning.getProjectId().replace("|", "｜").replace("\\", "＼").replace("/", "／"));
                voucherJson.put("reason", paySigning.getReason().replace("|", "｜").replace("\\", "＼").replace("/", "／"));

                // For a new-version signing with no task chosen, the first task in its list is
                // stored back onto the signing object, so later reads of getSigningTask see it
                // too.
                if( paySigning.isNewVersion() )
                {
                    if ( paySigning.getSigningTask() == null )
                    {
                        if ( paySigning.getTask() != null && paySigning.getTask().size() > 0 )
                            paySigning.setSigningTask( paySigning.getTask(0) );
                    }
                }

                // Task fields are sent only when a task is set; a signing with no chosen task
                // sends none of them.
                if ( paySigning.getSigningTask() != null )
                {
                    SigningTask task = paySigning.getSigningTask();
                    voucherJson.put("taskId", task.getTaskId());
                    voucherJson.put("Name", task.getName());
                    voucherJson.put("coride_flag", task.isCorideFlag());
                    voucherJson.put("accum_quota_flag", task.isAccumQuotaFlag());
                    voucherJson.put("task_quote", task.getTaskQuota());
                    voucherJson.put("aid_mode", task.getAidMode());
                    voucherJson.put("aid_period", task.getAidPeriod());
                    voucherJson.put("aid_maxamt", task.getAidMaxAmt());
                    voucherJson.put("aid_percent", task.getAidPercent());
                    voucherJson.put("aid_deductible", task.getAidDeductible());
                    voucherJson.put("trip_limit", task.isTripLimit());
                    voucherJson.put("trip_no", task.getTripNo());
                    voucherJson.put("trip_period", task.getTripPeriod());
                    voucherJson.put("car_type", task.getCarType());
                    voucherJson.put("sh_pax_quote", task.getShPaxQuote());
                    voucherJson.put("sh_max_pax", task.getShMaxPax());
                    // total_maxamt is filled from getAidMaxAmt, the same value as aid_maxamt.
                    voucherJson.put("total_maxamt", task.getAidMaxAmt());
                    voucherJson.put("total_period", task.getTotalPeriod());
                    voucherJson.put("loc_limit", task.isLocLimit());
                }

            }else {
                voucherJson.put("id", "");
                voucherJson.put("nego", "");
                voucherJson.put("nego_fee", "");
                voucherJson.put("dynamic_flag", "");
                voucherJson.put("dynamic_flag_flag", "");
                voucherJson.put("dispatch_cond", "");
                voucherJson.put("dispatch_cond_flag", "");
                voucherJson.put("depno", "");
                voucherJson.put("memo", "");
                voucherJson.put("pp_memo", "");
                voucherJson.put("prj_id", "");
                voucherJson.put("reason", "");

                voucherJson.put("bill_type", "");
                voucherJson.put("ppe_comid", "");
                voucherJson.put("discount_percent", "");
                voucherJson.put("lmtgrp", "");
            }

            if( params.payMethod.getPayUi() == 7 )
            {
                // TicketId is sent only for payment code 7 with a non-empty push target; otherwise
                // dpoint goes out as an empty object.
                if( taxiApp.getPushTarget().length() > 0 ) dpointJson.put("TicketId",taxiApp.getPushTarget());
            }

            payInfoJson.put("pay", payJson);
            payInfoJson.put("ccard", ccardJson);
            payInfoJson.put("ezpay", ezpayJson);
            payInfoJson.put("icpay", icpayJson);
            payInfoJson.put("dpoint", dpointJson);
            payInfoJson.put("coupon", "");
            payInfoJson.put("voucher", voucherJson);

            // The whole PayInfo object is built in every case but attached to the request only
            // when the caller enabled it.
            if (params.payInfoEnabled) requestJson.put("PayInfo", payInfoJson);

            if(params.pc != null && params.pc.length() > 0) {
                requestJson.put("pc", params.pc);
            }

            // Pickup dispatch info with a fleet ID is copied into dph_site, with its boolean flags
            // sent as "1" or "0". Otherwise a designated rent-car booking gets a minimal dph_site
            // naming a fixed fleet, and any other booking sends no dph_site.
            if(params.addresses.get(0).getDph()!=null&& params.addresses.get(0).getDph().getFleetId()!=null)
            {
                JSONObject dph = new JSONObject();
                dph.put("dispatch_cond", params.addresses.get(0).getDph().getCond());
                dph.put("dispatch_cond_flag", params.addresses.get(0).getDph().isCondFlag() ? "1" : "0");
                dph.put("dynamic_flag", params.addresses.get(0).getDph().getDynamicFlag());
                dph.put("dynamic_flag_flag",params.addresses.get(0).getDph().isDynamicFlagFlag() ? "1" : "0");
                dph.put("Alert", params.addresses.get(0).getDph().getAlert());
                dph.put("Url", params.addresses.get(0).getDph().getUrl());
                dph.put("fleet_id", params.addresses.get(0).getDph().getFleetId());
                dph.put("fleet_id_flag", params.addresses.get(0).getDph().isFleetIdFlag() ? "1" : "0");
                requestJson.put("dph_site", dph);
            }
            else if(  params.designateRentCar ) {
                JSONObject dph = new JSONObject();
                dph.put("fleet_id", "B330");
                dph.put("fleet_id_flag", "1");
                requestJson.put("dph_site", dph);
            }

            // CarDphTypeId is 2 only when the pickup's fleet ID equals this fixed code, and 1 in
            // every other case, including a designated rent car without pickup dispatch info.
            if(params.addresses.get(0).getDph()!=null&& params.addresses.get(0).getDph().getFleetId()!=null&&params.addresses.get(0).getDph().getFleetId().equals("B330"))
                requestJson.put("CarDphTypeId", 2);
            else
              requestJson.put("CarDphTypeId", 1);
            if(params.addresses.get(0).getGuide()!=null)
            {
                JSONObject guideInfo = new JSONObject();
                guideInfo.put("Url", params.addresses.get(0).getGuide().getGuideUrl());
                guideInfo.put("driver", params.addresses.get(0).getGuide().getDriverMsg());
                guideInfo.put("user", params.addresses.get(0).getGuide().getUserMsg());
                requestJson.put("guide", guideInfo);
            }

            requestJson.put("FlightNumber", params.flightNumber);

            // Writes the same key and value already put earlier, so the request content does not
            // change.
            requestJson.put("DesignateRentCar", params.designateRentCar);

            // Coordinates are formatted with six decimals under a fixed locale, so the text does
            // not depend on the device's default locale; a longitude of 121.5 becomes
            // "121.500000". With no known location, both fields are empty strings.
            Location location = TaxiHelper.getBestLocation(taxiApp);
            requestJson.put("user_x", location == null ? "" : String.format(Locale.TAIWAN, "%.06f", location.getLongitude()));
            requestJson.put("user_y", location == null ? "" : String.format(Locale.TAIWAN, "%.06f", location.getLatitude()));

            httpRequest.url = "https://booking-api.example/api/v9.0/estimate";
            httpRequest.post(requestJson.toString(), HttpRequest.JSON_MEDIA_TYPE);

            // The body is parsed before the status is checked, so a non-JSON body on any status
            // throws and ends in the catch with a null result.
            JSONObject responseJson = new JSONObject(httpRequest.response);
            int responseCode = httpRequest.statusCode;
            if (responseCode == 200) {
                return new BookingEstimate(responseJson);
            } else if (responseCode == 400) {
                BookingEstimate result = new BookingEstimate();
                result.setStatus("Err");
                result.setMsg(responseJson.optString("Msg"));
                // optDouble returns NaN for a missing key, and NaN > 0 is false, so a missing,
                // zero or negative EstHours becomes 0; a value of 1.5 stays 1.5.
                result.setEstHours(responseJson.optDouble("EstHours") > 0 ? responseJson.optDouble("EstHours") : 0);
                result.setTimeNotAllow(responseJson.optBoolean("IsTimeNotAllow"));
                result.setNotYetStartedSn(responseJson.optInt("NotYetStartedSn"));
                result.setShiftToImmediatelyDispatch(responseJson.optBoolean("ShiftToImmediatelyDispatch"));
                result.setIsNeedBook(responseJson.optBoolean("IsNeedBook"));
                result.setBook(responseJson.optJSONObject("Book"));
                result.setFixRoute(responseJson.optBoolean("IsFixRoute"));
                result.setCarTypePriceList(responseJson.optJSONArray("CarTypePriceList"));
                // ShiftPin is null when the key is absent, which keeps that case distinct from a
                // present empty string.
                result.setShiftPin(responseJson.has("ShiftPin") ? responseJson.optString("ShiftPin") : null);
                return result;
            } else {
                // Any status other than 200 or 400 yields null without logging.
                return null;
            }
        } catch (Exception e) {
            // Any failure while building, sending or parsing is logged with the URL and raw
            // response, then falls through to return null.
            CrashlyticsLogger.logMessages("url", httpRequest.url,
                    "response", httpRequest.response);
        }
        return null;
    }

    @Override
    public void onPostExecute(BookingEstimate result) {
        // Runs on the main thread after doInBackground; a null result reaches the callback
        // unchanged.
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * Holds the parameters for one estimate; every field is final except className. As an inner
     * class, each instance belongs to an enclosing EstimateTask, whose serviceType its builders
     * read.
     */
    public final class EstimateRequest {
        /////////////////////////////////////////////////////////////////////////////////
        //
        // Basics
        //
        /////////////////////////////////////////////////////////////////////////////////
        public final String type;
        public final String dateTime;
        /**
         * Order matters: index 0 is the pickup, the last element is the drop-off, and everything
         * between becomes a stop. doInBackground reads index 0 without a size check.
         */
        public final ArrayList<Address> addresses;
        public final int hours;
        public final String name;
        public final String phone;
        public final String callPhone;
        public final String memo;
        public final int passengers;
        public final int baggage;
        public final JSONArray otherFeeList;

        public final String source;
        /**
         * Derived from source in the constructor and left null for any source not listed there.
         */
        public String className;
        public final int partnerSn;
        public final String inTime;
        public final String apuCarType;
        public final String pc;

        /////////////////////////////////////////////////////////////////////////////////
        //
        // The following are for airport usage.
        //
        /////////////////////////////////////////////////////////////////////////////////
        public final String airportTerminal;

        /////////////////////////////////////////////////////////////////////////////////
        //
        // The following are for payment usage.
        //
        /////////////////////////////////////////////////////////////////////////////////
        public final PayMethod payMethod;
        public final boolean payInfoEnabled;

        /////////////////////////////////////////////////////////////////////////////////
        //
        // The following are for flight number usage.
        //
        /////////////////////////////////////////////////////////////////////////////////
        public final String flightNumber;

        /////////////////////////////////////////////////////////////////////////////////
        //
        // The following are for partner usage.
        //
        /////////////////////////////////////////////////////////////////////////////////
        public final String partnerKey;
        public final String transactionId;

        /////////////////////////////////////////////////////////////////////////////////
        //
        // The following is for 點/交車 cases
        //
        /////////////////////////////////////////////////////////////////////////////////
        public final boolean designateRentCar;

        public EstimateRequest(String type,
                                String dateTime,
                                ArrayList addresses,
                                int hours,
                                String name,
                                String phone,
                                String callPhone,
                                String memo,
                                int passengers,
                                int baggage,
                                JSONArray otherFeeList,
                                String source,
                                String inTime,
                                int partnerSn,
                                String apuCarType,
                                String airportTerminal,
                                PayMethod payMethod,
                                boolean payInfoEnabled,
                                String pc,
                                String flightNumber,
                                String partnerKey,
                                String transactionId,
                                boolean designateRentCar) {
            this.type = type;
            this.dateTime = dateTime;

            this.addresses = addresses;
            this.hours = hours;
            this.name = name;
            this.phone = phone;
            this.callPhone = callPhone;
            this.memo = memo;

            this.passengers = passengers;
            this.baggage = baggage;

            this.otherFeeList = otherFeeList;
            this.source = source;
            // Maps source to the Class value sent to the server. "123", "178", "ataxi", "mtaxi",
            // "ftaxi" and "tmcCallCar" all become "178", while "168" and "173" map to themselves,
            // so "mtaxi" gives "178". Any other source leaves className null, and a null source
            // throws NullPointerException from the string switch.
            switch (source) {
                case "123":
                case "178":
                case "ataxi":
                case "mtaxi":
                case "ftaxi":
                case "tmcCallCar":
                    this.className = "178";
                    break;
                case "168":
                    this.className = "168";
                    break;
                case "173":
                    this.className = "173";
                    break;
                default:
                    break;
            }
            this.inTime = inTime;

            this.apuCarType = apuCarType;
            this.airportTerminal = airportTerminal;
            this.payMethod = payMethod;
            this.payInfoEnabled = payInfoEnabled;

            this.flightNumber = flightNumber;
            this.partnerKey = partnerKey;
            this.transactionId = transactionId;

            this.designateRentCar = designateRentCar;
            this.partnerSn = partnerSn;
            this.pc = pc;
        }

        public EstimateRequest() {
            throw null;
        }

        /**
         * Builds the drop-off from the end of the list; with a single address, the pickup and the
         * drop-off describe the same address.
         */
        public JSONObject buildDropOffJson(ArrayList<Address> addresses) {
            try {
                JSONObject dropOff = new JSONObject();
                // The Name field here comes from ListUtil.getElementFromEnd(1,
                // addresses), while the remaining fields read the last list element directly.
                dropOff.put("Name", ListUtil.getElementFromEnd(1, addresses).getDisplay());
                dropOff.put("Address", addresses.get(addresses.size() - 1).getDisplay());
                dropOff.put("City", addresses.get(addresses.size() - 1).getCountry());
                dropOff.put("Area", addresses.get(addresses.size() - 1).getDistrict());
                dropOff.put("Street", addresses.get(addresses.size() - 1).getStreet());
                dropOff.put("PostalCode", addresses.get(addresses.size() - 1).getPostalCode());
                dropOff.put("Lat", addresses.get(addresses.size() - 1).getLocation().latitude);
                dropOff.put("Lng", addresses.get(addresses.size() - 1).getLocation().longitude);
                dropOff.put("visible", addresses.get(addresses.size() - 1).isVisible());
                dropOff.put("short_address", addresses.get(addresses.size() - 1).getAddress());
                dropOff.put("localeDisplay", addresses.get(addresses.size() - 1).getLocaleDisplay());
                if (serviceType.equals("Delivery") && ListUtil.getElementFromEnd(1, addresses).getReceiverInfo() != null) {
                    dropOff.put("Floor", ListUtil.getElementFromEnd(1, addresses).getReceiverInfo().getFloor());
                    dropOff.put("Contact", addresses.get(addresses.size() - 1).getReceiverInfo().getName());
                    dropOff.put("Phone", addresses.get(addresses.size() - 1).getReceiverInfo().getPhone());
                }
                return dropOff;
            } catch (Throwable throwable) {
                // Any exception, JSONException included, is rethrown as is rather than wrapped, so
                // doInBackground's catch sees the original type.
                throw sneakyThrow(throwable);
            }
        }

        public JSONArray buildStopsJson(ArrayList<Address> addresses) {
            try {
                ArrayList<Address> stops = new ArrayList<>();

                if (addresses.size() > 2) {
                    for (int i = 1; i < addresses.size() - 1; i++) {
                        stops.add(addresses.get(i));
                    }
                }

                JSONArray result = new JSONArray();

                // Covers indices 1 through size minus 2: four addresses give stops from indices 1
                // and 2, and two or fewer give an empty array.
                for (int i = 1; i < addresses.size() - 1; i++) {
                    Address address = addresses.get(i);
                    JSONObject stop = new JSONObject();
                    stop.put("Name", address.getDisplay());
                    stop.put("Address", address.getDisplay());
                    stop.put("City", address.getCountry());
                    stop.put("Area", address.getDistrict());
                    stop.put("Street", address.getStreet());
                    stop.put("PostalCode", address.getPostalCode());
                    stop.put("Lat", address.getLocation().latitude);
                    stop.put("Lng", address.getLocation().longitude);
                    stop.put("visible", address.isVisible());
                    stop.put("short_address", address.getAddress());
                    stop.put("localeDisplay", address.getLocaleDisplay());
                    if (serviceType.equals("Delivery") && address.getReceiverInfo() != null) {
                        stop.put("Floor", address.getReceiverInfo().getFloor());
                        stop.put("Contact", address.getReceiverInfo().getName());
                        stop.put("Phone", address.getReceiverInfo().getPhone());
                    }
                    result.put(stop);
                }
                return result;
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * The pickup is always index 0; an empty list throws here, and the exception propagates
         * through sneakyThrow to doInBackground's catch.
         */
        public JSONObject buildPickupJson(ArrayList<Address> addresses) {
            try {
                JSONObject pick = new JSONObject();
                pick.put("Name", addresses.get(0).getDisplay());
                pick.put("Address", addresses.get(0).getDisplay());
                pick.put("City", addresses.get(0).getCountry());
                pick.put("Area", addresses.get(0).getDistrict());
                pick.put("Street", addresses.get(0).getStreet());
                pick.put("PostalCode", addresses.get(0).getPostalCode());
                pick.put("Lat", addresses.get(0).getLocation().latitude);
                pick.put("Lng", addresses.get(0).getLocation().longitude);
                pick.put("visible", addresses.get(0).isVisible());
                pick.put("short_address", addresses.get(0).getAddress());
                pick.put("localeDisplay", addresses.get(0).getLocaleDisplay());
                if (serviceType.equals("Delivery") && addresses.get(0).getReceiverInfo() != null) {
                    pick.put("Floor", addresses.get(0).getReceiverInfo().getFloor());
                    pick.put("Contact", addresses.get(0).getReceiverInfo().getName());
                    pick.put("Phone", addresses.get(0).getReceiverInfo().getPhone());
                }
                return pick;
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows checked exceptions without declaring them.
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the original throwable is thrown unchanged.
            // The RuntimeException return type only lets callers write throw sneakyThrow(t), so
            // the compiler accepts that the method ends there.
            throw (T) thrown;
        }
    }
}
