/*
 * Sends a call order to the server on a background thread and hands the outcome to a callback. The
 * caller fills a CallOrderData, passes it as the first execute argument, and sets listener before
 * execution. doInBackground turns the fields into a JSON body, posts it, and reduces the reply to
 * one string. onPostExecute then passes that string, or null on any failure, to listener.
 */
package unnamed;

import java.util.Arrays;

import android.os.AsyncTask;

import org.json.JSONObject;

public final class CreateCallOrderTask extends AsyncTask {
    /**
     * An inner class, not a static one, so an instance can only be made through an existing task.
     * Every field is sent as text except caseCategory and caseNum, which must hold integers.
     */
    public final class CallOrderData {
        public String pickupCompany;
        public String pickupContact;
        public String pickupTel;
        public String pickupExtension;
        public String pickupPhoneNum;
        public String pickupAddress;
        public String sendCompany;
        public String sendContact;
        public String sendTel;
        public String sendExtension;
        public String sendPhoneNum;
        public String sendAddress;
        public String caseCategory;
        public String caseCategoryShow;
        public String caseNum;
        public String notes;
        public String accountId;
        public String accountPassword;
        public String accountExtension;
        public String thesameExtension;
        public String thesameCompanyName;
        public String thesameContact;
        public String thesamePhone;
        public String thesameCellPhone;
        public String thesameDepartCustomAddress;
        public String reservationDate;
        public String reservationTime;
        public String paymentType;
        public String paymentTypeShow;
        public String suspenseAccount;
    }

    /**
     * Receives the result in onPostExecute; if it is still null at that point, the result is
     * dropped.
     */
    public ResultCallback5 listener;

    @Override
    public final Object doInBackground(Object[] params) {
        // Every argument must be a CallOrderData or the copy throws ArrayStoreException. Only the
        // first element is used, and an empty argument list fails on the index before the try
        // block is reached.
        CallOrderData[] callOrderData = Arrays.copyOf(params, params.length, CallOrderData[].class);
        String str;
        HttpRequest client = new HttpRequest();
        CallOrderData peek = callOrderData[0];
        String value = null;
        try {
            JSONObject json = new JSONObject();
            json.put("pickupCompany", peek.pickupCompany);
            json.put("pickupContact", peek.pickupContact);
            json.put("pickupTel", peek.pickupTel);
            json.put("pickupExtension", peek.pickupExtension);
            json.put("pickupPhoneNum", peek.pickupPhoneNum);
            json.put("pickupAddress", peek.pickupAddress);
            json.put("sendCompany", peek.sendCompany);
            json.put("sendContact", peek.sendContact);
            json.put("sendTel", peek.sendTel);
            json.put("sendExtension", peek.sendExtension);
            json.put("sendPhoneNum", peek.sendPhoneNum);
            json.put("sendAddress", peek.sendAddress);
            // caseCategory and caseNum are parsed with Integer.valueOf. A null or non-numeric
            // value throws NumberFormatException, and the catch turns that into a null result.
            json.put("caseCategory", Integer.valueOf(peek.caseCategory));
            json.put("caseCategoryShow", peek.caseCategoryShow);
            json.put("caseNum", Integer.valueOf(peek.caseNum));
            json.put("notes", peek.notes);
            // Here and for the payment fields, the server keys are spelled differently from the
            // field names: accountID, accountPassWord and paymenttype.
            json.put("accountID", peek.accountId);
            json.put("accountPassWord", peek.accountPassword);
            json.put("accountExtension", peek.accountExtension);
            json.put("thesameExtension", peek.thesameExtension);
            json.put("thesameCompanyName", peek.thesameCompanyName);
            json.put("thesameContact", peek.thesameContact);
            json.put("thesamePhone", peek.thesamePhone);
            json.put("thesameCellPhone", peek.thesameCellPhone);
            json.put("thesameDepartCustomAddress", peek.thesameDepartCustomAddress);
            // These two keys have no source field and are always sent as empty strings.
            json.put("thesameSpotZone", "");
            json.put("thesameDepartmentName", "");
            json.put("reservationDate", peek.reservationDate);
            json.put("reservationTime", peek.reservationTime);
            json.put("paymenttype", peek.paymentType);
            json.put("paymenttypeShow", peek.paymentTypeShow);
            json.put("suspenseAccount", peek.suspenseAccount);
            client.url = "https://billing.example/api/v1/customerservice/createcallorder";
            client.post(json.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // The body is parsed before the status check, so a reply that is not a JSON object
            // throws and yields null even when the status is 200.
            JSONObject response = new JSONObject(client.response);
            // Status 200 with Status "OK" gives "OK". Status 200 with any other Status gives the
            // Message text, or empty text when Message is absent. Any other status gives null.
            if (client.statusCode == 200) {
                str = response.optString("Status");
                if (!str.equals("OK")) {
                    str = response.optString("Message");
                }
                value = str;
            }
            str = value;
        } catch (Exception e) {
            str = value;
        }
        return str;
    }

    @Override
    public final void onPostExecute(Object result) {
        // Runs on the main thread after doInBackground. listener receives the string unchanged:
        // "OK", a server message, empty text, or null.
        String str = (String) result;
        super.onPostExecute(str);
        ResultCallback5 callback = listener;
        if (callback != null) {
            callback.onResult(str);
        }
    }
}
