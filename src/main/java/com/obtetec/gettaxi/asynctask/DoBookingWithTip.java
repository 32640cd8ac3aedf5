/*
 * Places a follow-up booking that adds a tip to an existing order, on a worker thread.
 * doInBackground posts the original booking type and id, the region phone, the car type and the
 * tip. When the HTTP status is 200 it keeps only the reply's alert; any other status, an
 * unparsable body or an exception gives null. The listener, fixed at construction, receives the
 * result on the UI thread.
 */
package com.obtetec.gettaxi.asynctask;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.HttpRequest;
import unnamed.ResultCallback5;

public final class DoBookingWithTip extends AsyncTask<DoBookingWithTip.TipBookingRequest, Void, DoBookingWithTip.TipBookingResult> {

    public final TaxiApp taxiApp;
    public final ResultCallback5<TipBookingResult> listener;

    /**
     * Both values are final; a null listener is allowed and simply drops the result.
     */
    public DoBookingWithTip(TaxiApp app, ResultCallback5<TipBookingResult> listener) {
        this.taxiApp = app;
        this.listener = listener;
    }

    @Override
    public final TipBookingResult doInBackground(TipBookingRequest[] requests) {

        HttpRequest httpRequest = new HttpRequest();

        try {
            // Only requests[0] is used; an empty array throws and ends in the catch.
            TipBookingRequest bookingRequest = requests[0];

            JSONObject postData = new JSONObject();

            postData.put("OrignalBookType", bookingRequest.origBookType);

            postData.put("OrignalBookID", bookingRequest.origBookId);

            postData.put("Phone", taxiApp.regionInfo.phone);

            postData.put("CarType", bookingRequest.carType);

            postData.put("Tip", bookingRequest.tip);

            String url = "https://booking-api.booking-service.example/api/v9.0/appcreateorderwithtip";
            httpRequest.url = url;
            httpRequest.post(postData.toString(), HttpRequest.JSON_MEDIA_TYPE);

            String responseStr = httpRequest.response;
            // The body is parsed before the status check, so a non-JSON body with any status ends
            // in the catch and yields null.
            JSONObject response = new JSONObject(responseStr);

            TipBookingResult tipBookingResult;

            // Success is judged only by the HTTP status, not by a "Msg" key or IsOK, and only the
            // alert is stored in the result.
            if (httpRequest.statusCode == 200) {

                boolean isOK = response.optBoolean("IsOK");

                String type = response.optString("Type");

                int id = response.optInt("Id");

                String workOrderId = response.optString("WorkOrderId");

                JSONObject alertJson = response.optJSONObject("alert");

                tipBookingResult = new TipBookingResult();
                tipBookingResult.alert = new Alert(alertJson);
            } else {
                tipBookingResult = null;
            }

            return tipBookingResult;
        }

        catch (Exception error) {
        }
        // Every failure reaches this return with nothing logged, so the listener sees null.
        return null;
    }

    @Override
    public final void onPostExecute(TipBookingResult result) {
        super.onPostExecute((TipBookingResult)result);
        if (this.listener != null) {
            this.listener.onResult((TipBookingResult)result);
            return;
        }
    }

    public static final class TipBookingRequest {
        public final String origBookType;
        public final String origBookId;
        public final int tip;
        public final String carType;

        /**
         * The arguments come in the order type, id, car type, then tip.
         */
        public TipBookingRequest(String orignalBookType, String orignalBookId, String carType, int tip) {
            origBookType = orignalBookType;
            origBookId = orignalBookId;
            this.carType = carType;
            this.tip = tip;
        }
    }

    /**
     * Holds only the alert; an instance exists only for a 200 reply, and its alert is never null.
     */
    public final class TipBookingResult {
        public Alert alert;
    }

    public static class Alert implements Serializable {
        private String title = "";
        private String message = "";
        private String buttonText = "";
        private String action = "";

        public String getAction() { return action; }

        public String getButtonText() { return buttonText; }

        public String getMessage() { return message; }

        public String getTitle() { return title; }

        public Alert() {}

        /**
         * Also reads Title; a null object keeps all four fields empty, and absent keys give "".
         */
        public Alert(JSONObject jsonObject) {
            this();

            if (jsonObject != null) {
                this.title = jsonObject.optString("Title");
                this.message = jsonObject.optString("Message");
                this.buttonText = jsonObject.optString("ButtonText");
                this.action = jsonObject.optString("Action");
            }
        }
    }

}
