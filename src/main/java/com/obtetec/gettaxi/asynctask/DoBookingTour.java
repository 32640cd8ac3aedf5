/*
 * Books a tour trip on a worker thread. doInBackground reads requests[0], completes its pickup
 * address, and builds a JSON order from the trip details, the fee ids and a PayInfo block. PayInfo
 * is assembled from the request's PayMethod and the shared AppSession.dispatchInfo. Its pay,
 * ccard, ezpay, icpay, dpoint and voucher objects are each filled or left with empty values
 * depending on payUi, the chosen card and the signing bean, and the block is attached only when
 * includePayInfo is set. The reply becomes a TourBookingResult, or null on a "Msg" reply or any
 * exception, and onPostExecute hands it to the listener on the UI thread.
 */
package com.obtetec.gettaxi.asynctask;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.bean.PaySigningBean;
import com.obtetec.gettaxi.bean.PpeNegoMsgBean;
import com.obtetec.gettaxi.bean.SigningTask;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.AddressStore;
import com.obtetec.gettaxi.data.BookingOtherFee;
import com.obtetec.gettaxi.data.PayMethod;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ResultCallback5;
import unnamed.CrashlyticsLogger;
import unnamed.AppSession;
import unnamed.HttpRequest;

public final class DoBookingTour extends AsyncTask<DoBookingTour.TourBookingRequest, Void, DoBookingTour.TourBookingResult> {

    /**
     * Must be set before execute; it supplies the region data, the shared preferences and the push
     * target used below.
     */
    public TaxiApp taxiApp;
    public ResultCallback5 listener;

    @Override
    public final TourBookingResult doInBackground(TourBookingRequest[] requests) {

        TaxiApp taxiApp = this.taxiApp;

        HttpRequest httpRequest = new HttpRequest();

        try {

            // Only the first request is read. address, payMethod, otherFees and customerPhone must
            // be non-null; a null there throws and the task returns null through the catch.
            TourBookingRequest request = requests[0];

            JSONObject postData = new JSONObject();

            String tourSn = request.tourSn;

            Address address = request.address;

            String carClass = request.carClass;

            String source = request.source;

            String customerPhone = request.customerPhone;

            postData.put("TourSn", tourSn);

            postData.put("InTime", request.inTime);

            postData.put("Phone", taxiApp.getRegionName());

            postData.put("User", request.user);

            // 訂車方顧客電話
            if (customerPhone.isEmpty()) {

                // An empty customer phone falls back to regionInfo.phone only in the callcar app;
                // otherwise it is sent empty.
                if (TaxiApp.isCallcarApp()) {
                    customerPhone = taxiApp.regionInfo.phone;
                } else {
                    customerPhone = "";
                }
            }

            postData.put("CustomerPhone", customerPhone);
            postData.put("DateTime", request.dateTime);

            // 上車地點
            List<Address> addressList = Collections.singletonList(address);
            // Completion runs on the same Address object before buildAddressJson reads it, so
            // whatever it fills in is what goes into OnTaxi; the one-element list only wraps the
            // address for that call.
            AddressStore.completeAddresses(taxiApp, addressList);
            JSONObject addressJson = buildAddressJson(address);
            postData.put("OnTaxi", addressJson);

            postData.put("Cash", request.cash);

            postData.put("Memo", "");
            postData.put("Passengers", request.passengers);
            postData.put("Baggage", request.baggage);

            // 車型ID
            postData.put("CarTypeId", request.carTypeId);

            // 其餘項目
            JSONArray otherFeeIds = buildOtherFeeIds(request.otherFees);
            postData.put("OtherFeeList", otherFeeIds);

            postData.put("Class", carClass);
            postData.put("Platform", "Android");
            postData.put("Source", source);

            // 常用地址ID
            postData.put("AddressSn", request.addressSn);

            // PayInfo is always built, even when includePayInfo is false. Its side effects, the
            // recentUsedCard preference and the signing task choice, therefore happen either way.
            JSONObject payInfo = new JSONObject();

            JSONObject pay = new JSONObject();

            final JSONObject ccard = new JSONObject();

            final JSONObject ezpay = new JSONObject();

            final JSONObject icpay = new JSONObject();

            final JSONObject paritalCc = new JSONObject();

            final JSONObject voucher = new JSONObject();

            final JSONObject dpoint = new JSONObject();

            // pay_method is the payUi number as a string, e.g. 4 becomes "4"; pay_method_v2 starts
            // empty and is replaced only for ANDROIDPAY or ThirdPay cards.
            pay.put("pay_method", String.valueOf(TourBookingRequest.getPayMethod(request).getPayUi()));
            pay.put("pay_method_v2", "");
            pay.put("tip", "");
            pay.put("memo", "");
            pay.put("dynamic_flag_flag", TourBookingRequest.getPayMethod(request).getDynamicFlagFlag());
            pay.put("dynamic_flag", TourBookingRequest.getPayMethod(request).getDynamicFlag());
            pay.put("dispatch_cond_flag", TourBookingRequest.getPayMethod(request).getDispatchCondFlag());
            pay.put("dispatch_cond", TourBookingRequest.getPayMethod(request).getDispatchCond());
            pay.put("data_fleet_flag", TourBookingRequest.getPayMethod(request).getFleetFlag());
            pay.put("data_fleet", TourBookingRequest.getPayMethod(request).getFleet());

            // ver_e-wallet is set here for payUi 5 and 7, and further down for payUi 4 with
            // signing mode "2"; every other case sends no such key.
            if (TourBookingRequest.getPayMethod(request).getPayUi() == 5) {
                pay.put("ver_e-wallet", "20220411");
            } else if (TourBookingRequest.getPayMethod(request).getPayUi() == 7) {
                pay.put("ver_e-wallet", "dpointP2");
            }

            // ccard starts with empty values and the "tappay" gateway, so it has the same keys
            // whether or not a card is used.
            ccard.put("card_no", "");
            ccard.put("card_no_4", "");
            ccard.put("card_no_6", "");
            ccard.put("card_type", "");
            ccard.put("cc_reward", "");
            ccard.put("cc_key", "");
            ccard.put("cc_token", "");
            ccard.put("cc_gw", "tappay");
            ccard.put("app_card_token", "");

            // A card is read for payUi 1 and 8 every time. For payUi 4 it is read only when the
            // signing mode is "3" and a non-ThirdPay credit card is on file; getSigning must then
            // be non-null, or this check throws.
            if (TourBookingRequest.getPayMethod(request).getPayUi() == 1 ||
                    ( TourBookingRequest.getPayMethod(request).getPayUi() == 4 && AppSession.dispatchInfo.getSigning().getMode().equals("3") &&
                            AppSession.dispatchInfo.getCreditCard() != null && !AppSession.dispatchInfo.getCreditCard().getCardType().equals("ThirdPay")) ||
                    TourBookingRequest.getPayMethod(request).getPayUi() == 8) {

                PayCardBean payCard = null;

                // payUi 8 reads the reimbursement card and the other cases read the regular credit
                // card; a null card throws on getCardType below.
                if (TourBookingRequest.getPayMethod(request).getPayUi() == 8) {
                    payCard = AppSession.dispatchInfo.getReimburseCardBean();

                } else {
                    payCard = AppSession.dispatchInfo.getCreditCard();
                }

                // ANDROIDPAY and ThirdPay cards leave ccard empty. ANDROIDPAY only sets
                // pay_method_v2, while ThirdPay sends its card number value as pay_method_v2 and
                // its token under ezpay or icpay, whichever that value names; any other ThirdPay
                // value sends no token.
                if ("ANDROIDPAY".equals(payCard.getCardType())) {
                    pay.put("pay_method_v2", payCard.getCardType());
                }
                else if ("ThirdPay".equals(payCard.getCardType())) {

                    pay.put("pay_method_v2", payCard.getCardNum());

                    if ("ezpay".equals(payCard.getCardNum())) {
                        ezpay.put("token", payCard.getCardToken());

                    } else if("icashpay".equals(payCard.getCardNum())) {
                        icpay.put("token", payCard.getCardToken());
                    }
                } else {
                    String cardNo = payCard.getCardNum();
                    ccard.put("card_no", payCard.getEncodeNum());
                    // "AE" cards use a five-digit tail and others a four-digit one. For example,
                    // "123456789012345" as AE gives card_no_4 "12345" and card_no_6 "123456"; a
                    // number shorter than the tail or than six digits throws.
                    int len = "AE".equals(payCard.getCardType()) ? 5 : 4;
                    ccard.put("card_no_4", cardNo.substring(cardNo.length() - len));
                    ccard.put("card_no_6", cardNo.substring(0, 6));
                    ccard.put("card_type", payCard.getCardType());
                    // cc_reward is "1" when dispatchInfo's credit card bonus is on, otherwise
                    // empty.
                    ccard.put("cc_reward", AppSession.dispatchInfo.getCreditCardBonus() ? "1" : "");
                    ccard.put("cc_key", payCard.getCardKey());
                    ccard.put("cc_token", payCard.getCardToken());
                    ccard.put("cc_gw", "tappay");
                    ccard.put("app_card_token", payCard.getAppCardToken(taxiApp.getRegionName()));
                    // The card id is stored as a string under recentUsedCard in the private
                    // BusSetting preferences; apply writes it asynchronously.
                    SharedPreferences settings = taxiApp.getSharedPreferences("BusSetting", Context.MODE_PRIVATE);
                    settings.edit().putString("recentUsedCard", String.valueOf(payCard.getId())).apply();
                }
            }

            // Only payUi 4 and 8 pick a signing bean; every other value leaves it null, which
            // leads to the empty voucher.
            PaySigningBean paySigning = null;

            if (TourBookingRequest.getPayMethod(request).getPayUi() == 4) {

                paySigning = AppSession.dispatchInfo.getSigning();

                // Signing mode "2" adds the same ver_e-wallet value that payUi 5 uses.
                if (paySigning.getMode().equals("2")) {
                    pay.put("ver_e-wallet", "20220411");
                }
            }

            else if (TourBookingRequest.getPayMethod(request).getPayUi() == 8) {
                paySigning = AppSession.dispatchInfo.getReimburseSigning();
            }

            // A nego bean in dispatchInfo changes the voucher's nego fields from "N" and empty
            // strings to "Y" with its price, driver memo and on and off addresses.
            PpeNegoMsgBean negoMsgBean = AppSession.dispatchInfo.getNego();

            if (paySigning != null &&
                    (TourBookingRequest.getPayMethod(request).getPayUi() == 4 || TourBookingRequest.getPayMethod(request).getPayUi() == 8)
            ) {
                voucher.put("id", paySigning.getSigningNo());
                voucher.put("isNewVersion", paySigning.isNewVersion());
                voucher.put("dynamic_flag", paySigning.getDynamic_flag());
                voucher.put("dynamic_flag_flag", paySigning.getDynamic_flag_flag());
                voucher.put("dispatch_cond", paySigning.getCond());
                voucher.put("dispatch_cond_flag", paySigning.getCond_flag());
                // Free-text fields have "|", "\" and "/" swapped for their full-width forms, e.g.
                // "A/B|C" becomes "A／B｜C"; a null value throws on replace.
                voucher.put("depno", paySigning.getDepartment().replace("|", "｜").replace("\\", "＼").replace("/", "／"));
                voucher.put("pp_memo", paySigning.getMemo().replace("|", "｜").replace("\\", "＼").replace("/", "／"));
                voucher.put("bill_type", paySigning.getMode());
                voucher.put("ppe_comid", paySigning.getCompanyId());
                voucher.put("discount_percent", paySigning.getDiscountPercent());
                voucher.put("lmtgrp", paySigning.getLmtgrp());
                voucher.put("mem_name", paySigning.getMemName());
                voucher.put("em_code", paySigning.getEmCode());
                voucher.put("booking_cancel_payment_type", paySigning.getBookingCancelPaymentType());

                if (negoMsgBean != null) {
                    voucher.put("nego", "Y");
                    voucher.put("nego_fee", negoMsgBean.getPrice());
                    voucher.put("memo", negoMsgBean.getDrv_memo());
                    voucher.put("nego_on_addr", negoMsgBean.getOn_addr());
                    voucher.put("nego_of_addr", negoMsgBean.getOf_addr());
                } else {
                    voucher.put("nego", "N");
                    voucher.put("nego_fee", "");
                    voucher.put("memo", "");
                    voucher.put("nego_on_addr", "");
                    voucher.put("nego_of_addr", "");
                }

                voucher.put("prj_id", paySigning.getProjectId().replace("|", "｜").replace("\\", "＼").replace("/", "／"));
                voucher.put("reason", paySigning.getReason().replace("|", "｜").replace("\\", "＼").replace("/", "／"));

                // For new-version signing with no task chosen yet, the first task in the list is
                // picked and stored back on the bean. That bean lives in AppSession.dispatchInfo,
                // so later reads see the choice.
                if (paySigning.isNewVersion() && paySigning.getSigningTask() == null &&
                        paySigning.getTask() != null && paySigning.getTask().size() > 0) {
                    paySigning.setSigningTask(paySigning.getTask(0));
                }

                // Task fields are added only when a task is set; otherwise the voucher carries
                // only the signing and nego keys.
                if (paySigning.getSigningTask() != null) {
                    SigningTask task = paySigning.getSigningTask();
                    voucher.put("taskId", task.getTaskId());
                    voucher.put("Name", task.getName());
                    voucher.put("coride_flag", task.isCorideFlag());
                    voucher.put("accum_quota_flag", task.isAccumQuotaFlag());
                    voucher.put("task_quote", task.getTaskQuota());
                    voucher.put("aid_mode", task.getAidMode());
                    voucher.put("aid_period", task.getAidPeriod());
                    voucher.put("aid_maxamt", task.getAidMaxAmt());
                    voucher.put("aid_percent", task.getAidPercent());
                    voucher.put("aid_deductible", task.getAidDeductible());
                    voucher.put("trip_limit", task.isTripLimit());
                    voucher.put("trip_no", task.getTripNo());
                    voucher.put("trip_period", task.getTripPeriod());
                    voucher.put("car_type", task.getCarType());
                    voucher.put("sh_pax_quote", task.getShPaxQuote());
                    voucher.put("sh_max_pax", task.getShMaxPax());
                    voucher.put("total_maxamt", task.getAidMaxAmt());
                    voucher.put("total_period", task.getTotalPeriod());
                    voucher.put("loc_limit", task.isLocLimit());
                }
            }

            else {
                // Without a signing bean the voucher still carries its main keys, all empty, while
                // the nego detail and task keys are left out.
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
            }

            // dpoint gets TicketId from the push target only for payUi 7 with a non-empty target;
            // otherwise it is sent as an empty object.
            if (TourBookingRequest.getPayMethod(request).getPayUi() == 7 && taxiApp.getPushTarget().length() > 0) {
                dpoint.put("TicketId", taxiApp.getPushTarget());
            }

            payInfo.put("pay", pay);
            payInfo.put("ccard", ccard);
            payInfo.put("ezpay", ezpay);
            payInfo.put("icpay", icpay);
            payInfo.put("dpoint", dpoint);
            payInfo.put("coupon", "");
            payInfo.put("voucher", voucher);
            // Without includePayInfo the body has no PayInfo key at all.
            if (request.includePayInfo) {
                postData.put("PayInfo", payInfo);
            }

            String url = "https://booking-api.booking-service.example/api/v8.0/tourcreateorder";

            httpRequest.url = url;

            httpRequest.post(postData.toString(), HttpRequest.JSON_MEDIA_TYPE);

            String responseStr = httpRequest.response;

            JSONObject response = new JSONObject(responseStr);

            // A "Msg" key means the order was refused: the text goes to regionInfo.errorMessage
            // and the listener receives null.
            if (response.has("Msg")) {
                String msgData = response.optString("Msg");
                taxiApp.regionInfo.errorMessage = msgData;
                return null;
            }
            boolean isOK;
            isOK = response.optBoolean("IsOK");
            String type = response.optString("Type");
            int id = response.optInt("Id");
            String workOrderId = response.optString("WorkOrderId");
            JSONObject alertJson = response.optJSONObject("alert");

            // Only IsOK, Id and the alert object reach the result; a missing alert still yields an
            // Alert with empty strings.
            return new TourBookingResult(isOK, id, alertJson);
        }

        catch (Exception error) {
            // Only log the error. Just let requests fail.
            CrashlyticsLogger.logMessages("url", httpRequest.url, "response", httpRequest.response);
        }

        return null;
    }

    @Override
    public final void onPostExecute(TourBookingResult result) {
        super.onPostExecute(result);

        // Runs on the UI thread; null results from failures are passed on too, and a null listener
        // drops the result.
        if (this.listener != null) {
            this.listener.onResult(result);
        }
    }

    /**
     * Keeps the fee order: fees with ids 3 and 7 give [3,7], and an empty list gives []. A null
     * list throws, which doInBackground turns into a null result.
     */
    public static JSONArray buildOtherFeeIds(ArrayList<BookingOtherFee> otherFees) {
        ArrayList<Integer> feeIdArray = new ArrayList<>();

        for (int i = 0; i < otherFees.size(); i++) {
            BookingOtherFee fee = otherFees.get(i);
            feeIdArray.add(fee.getId());
        }

        JSONArray feeIdJsonArray = new JSONArray();

        for (Integer feeId : feeIdArray) {
            feeIdJsonArray.put(feeId);
        }

        return feeIdJsonArray;
    }

    /**
     * Name and Address both use getDisplay, City uses getCountry, and Floor, Contact and Phone are
     * always empty. getLocation must be non-null. A JSONException from put is rethrown unchecked
     * through sneakyThrow, so doInBackground's catch still receives it.
     */
    public static JSONObject buildAddressJson(Address address) {
        try {
            JSONObject addressJson = new JSONObject();
            addressJson.put("Name", address.getDisplay());
            addressJson.put("Address", address.getDisplay());
            addressJson.put("City", address.getCountry());
            addressJson.put("Area", address.getDistrict());
            addressJson.put("Street", address.getStreet());
            addressJson.put("Floor", "");
            addressJson.put("PostalCode", address.getPostalCode());
            addressJson.put("Lat", address.getLocation().latitude);
            addressJson.put("Lng", address.getLocation().longitude);
            addressJson.put("Contact", "");
            addressJson.put("Phone", "");
            return addressJson;
        }
        catch (Throwable undeclared) {
            // sneakyThrow never returns; the throw in front only tells the compiler that this path
            // ends here.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and the original
        // throwable propagates unchanged.
        throw (T) thrown;
    }

    /**
     * A non-static inner class, so it is created through a DoBookingTour instance; alert is never
     * null after construction.
     */
    public final class TourBookingResult {
        public final boolean isOk;
        public final int id;
        public Alert alert = null;

        public TourBookingResult(boolean isOk, int id, JSONObject alertJson) {
            this.isOk = isOk;
            this.id = id;
            this.alert = new Alert(alertJson);
        }
    }

    public static final class TourBookingRequest {
        public String tourSn;
        public int addressSn;
        public String inTime;
        public String dateTime;
        public int passengers;
        public int baggage;
        public Address address;
        public String source;
        public PayMethod payMethod;
        public int cash;
        public String user;
        public String customerPhone;
        public boolean includePayInfo;
        public int carTypeId;
        public ArrayList<BookingOtherFee> otherFees;
        public String carClass;
        /** The service code of the app source; set by the booking button, not sent. */
        public String serviceCode;

        /**
         * Every payMethod read in doInBackground goes through this accessor; it returns the field
         * as is, possibly null.
         */
        public static PayMethod getPayMethod(TourBookingRequest request) {
            return request.payMethod;
        }

        // Not meant to be called; instances use the int constructor.
        public TourBookingRequest() {
            // throw null raises a NullPointerException, so this constructor never completes.
            throw null;
        }

        /**
         * The argument is ignored; every field keeps its default (null, 0 or false) until the
         * caller sets it before execute.
         */
        public TourBookingRequest(int unused) {}
    }

    public static class Alert implements Serializable {
        private String message = "";
        private String buttonText = "";
        private String action = "";

        public String getAction() { return action; }

        public String getButtonText() { return buttonText; }

        public String getMessage() { return message; }

        public Alert() {}

        /**
         * A null object keeps the empty defaults; otherwise each field takes its key's string,
         * with "" when the key is absent.
         */
        public Alert(JSONObject jsonObject) {
            this();

            if (jsonObject != null) {
                this.message = jsonObject.optString("Message");
                this.buttonText = jsonObject.optString("ButtonText");
                this.action = jsonObject.optString("Action");
            }
        }
    }
}
