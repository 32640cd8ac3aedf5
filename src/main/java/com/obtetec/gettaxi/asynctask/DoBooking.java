/*
 * Sends one booking request on a worker thread and passes the parsed reply to a listener on the UI
 * thread. doInBackground reads requests[0] and builds a JSON body from it and from
 * taxiApp.regionInfo. It posts that body and turns the reply into a BookingResult, or into null on
 * a "Msg" reply or any exception. The caller sets taxiApp, listener, paySigning and payUi before
 * execute. After a confirmed booking that passes the signing checks, a SigningLockRunnable is
 * posted to the main looper, and onPostExecute hands the result, possibly null, to the listener.
 */
package com.obtetec.gettaxi.asynctask;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PaySigningBean;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BookingCallback;
import unnamed.CrashlyticsLogger;
import unnamed.HttpRequest;
import unnamed.SigningLockRunnable;

public final class DoBooking extends AsyncTask<DoBooking.BookingRequest, Void, DoBooking.BookingResult> {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Must be set before execute; doInBackground reads regionInfo from it, so a null value ends in
     * the catch and a null result.
     */
    public TaxiApp taxiApp;
    public BookingCallback listener;
    public PaySigningBean paySigning;
    /**
     * Only the values 4 and 8 let a successful booking post the signing lock; any other value,
     * including the default 0, skips that step.
     */
    public int payUi;

    public String lastMessage;

    @Override
    public final DoBooking.BookingResult doInBackground(BookingRequest... requests) {
        // The fields are copied to locals once, so every later check in this run sees the same
        // paySigning and taxiApp.
        PaySigningBean paySigning = this.paySigning;

        TaxiApp taxiApp = this.taxiApp;

        HttpRequest httpRequest = new HttpRequest();

        try {
            // Only the first request is used; an empty array throws here and ends in the catch,
            // which returns null.
            BookingRequest bookingRequest = requests[0];

            JSONObject postData = new JSONObject();

            // 車資編號
            String fareId = bookingRequest.fareId;

            String welcomeContent = bookingRequest.welcomeContent;
            String welcomeTitle = bookingRequest.welcomeTitle;

            // 顧客手機號碼
            String customerPhone = bookingRequest.customerPhone;

            postData.put("FareId", fareId);

            postData.put("Phone", taxiApp.regionInfo.phone);

            postData.put("MemberName", taxiApp.regionInfo.memberName);

            postData.put("User", bookingRequest.user);

            // 訂車方顧客電話
            if (customerPhone.isEmpty()) {

                // An empty phone falls back to regionInfo.phone only when isCallcarApp is true;
                // otherwise it stays empty. A null phone throws on isEmpty, and the task then
                // returns null.
                if (TaxiApp.isCallcarApp()) {
                    customerPhone = taxiApp.regionInfo.phone;
                } else {
                    customerPhone = "";
                }
            }

            postData.put("CustomerPhone", customerPhone);
            postData.put("Tip", bookingRequest.tip);

            postData.put("MsgTemplate", bookingRequest.msgTemplate);

            postData.put("CarTypeId", bookingRequest.carTypeId);

            // 其餘項目
            postData.put("OtherFeeList", bookingRequest.otherFeeList);

            // The sign block is sent when either text is non-empty, e.g. title "" and content "Hi"
            // give {"Title":"","Content":"Hi"}; with both empty the key is left out.
            if (welcomeTitle.length() > 0 || welcomeContent.length() > 0) {
                JSONObject signIn = new JSONObject();
                signIn.put("Title", welcomeTitle);
                signIn.put("Content", welcomeContent);
                postData.put("WelcomeSignInfo", signIn);
            }

            String url = "https://booking-api.booking-service.example/api/v9.0/appcreateorder";
            httpRequest.url = url;
            httpRequest.post(postData.toString(), HttpRequest.JSON_MEDIA_TYPE);

            // The reply is read from httpRequest.response once post returns; a body that is not a
            // JSON object throws into the catch below.
            String responseStr = httpRequest.response;
            JSONObject response = new JSONObject(responseStr);

            BookingResult bookingResult;

            // A "Msg" key marks a refused booking: its text is stored in regionInfo.errorMessage
            // and the result is null, so the listener gets null both here and on exceptions.
            if (response.has("Msg")) {
                String msgData = response.optString("Msg");
                taxiApp.regionInfo.errorMessage = msgData;
                bookingResult = null;
            } else {

                boolean isOK = response.optBoolean("IsOK");
                String type = response.optString("Type");
                int id = response.optInt("Id");
                String workOrderId = response.optString("WorkOrderId");
                JSONObject alertJson = response.optJSONObject("alert");

                bookingResult = new BookingResult();
                bookingResult.success = isOK;
                bookingResult.type = type;
                bookingResult.id = id;
                // An Alert is always created, so result.alert is never null; keys missing from the
                // reply give empty strings.
                bookingResult.alert = new Alert(alertJson);
            }

            if (bookingResult != null) {
                int resultId = bookingResult.id;

                // The lock runs only after a confirmed booking: IsOK true, an id above 0, and a
                // signing bean whose isLockEnable is true. The Handler on the main looper moves
                // the runnable off this worker thread.
                if (bookingResult.success && resultId > 0 && paySigning != null && paySigning.isLockEnable()) {
                    if (payUi == 4 || payUi == 8) {
                        String signingNo = paySigning.getSigningNo();

                        String bookType = bookingResult.type;
                        new Handler(Looper.getMainLooper()).post(new SigningLockRunnable(this, signingNo, resultId, bookType));
                    }
                }
            }

            return bookingResult;

        }

        catch (Exception error) {
            // Only log the error. Just let requests fail.
            CrashlyticsLogger.logMessages("url", httpRequest.url, "response", httpRequest.response);
        }

        return null;
    }

    @Override
    public final void onPostExecute(DoBooking.BookingResult result) {
        super.onPostExecute(result);
        // Runs on the UI thread after doInBackground; with no listener the result is dropped.
        if (this.listener != null) {
            this.listener.onResult(result);
            return;
        }
    }

    /**
     * As a non-static inner class, each instance holds a reference to its DoBooking.
     */
    public final class BookingResult {
        public boolean success;
        public String type;
        public int id;
        public DoBooking.Alert alert = null;
    }

    /**
     * Can only be created through a DoBooking instance. customerPhone, welcomeTitle and
     * welcomeContent must be non-null, because doInBackground calls isEmpty and length on them.
     */
    public final class BookingRequest {
        public String fareId;
        public String welcomeContent;
        public String welcomeTitle;
        public String customerPhone;
        public int carTypeId;
        public int tip;
        public JSONArray otherFeeList;
        public String user;
        public String msgTemplate;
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
         * A null object leaves all three fields empty; otherwise optString fills each one, with ""
         * for any missing key.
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
