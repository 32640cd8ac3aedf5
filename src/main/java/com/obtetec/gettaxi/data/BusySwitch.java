/*
 * Parses one busy-switch instruction from a JSON object into immutable fields: a type, the payment
 * method, condition and business to switch to, the success and failure messages, and a page id.
 * Every key is required; a missing one makes the constructor throw the JSONException unchecked.
 */
package com.obtetec.gettaxi.data;

import java.io.Serializable;

import org.json.JSONObject;

public class BusySwitch implements Serializable {

    private String type;
    private int switchPaymethod;
    private String switchCondition;
    private String switchBusiness;
    private String message;
    private String failMessage;
    private String pageId;

    public BusySwitch(JSONObject jsonObject) {
        try {
            this.type = jsonObject.getString("type");
            try {
                // A numeric pay value such as "3" is used as-is, with no range check.
                switchPaymethod = Integer.parseInt(jsonObject.getString("pay"));
            } catch (Exception e) {
                // Non-numeric values are mapped by name, cash 0 through ebill 4; an unlisted name
                // leaves switchPaymethod at 0, the same as cash, and a missing pay key throws here
                // and reaches the outer catch.
                switch (jsonObject.getString("pay")) {
                    case "cash":
                        switchPaymethod = 0;
                        break;
                    case "credit":
                        switchPaymethod = 1;
                        break;
                    case "easycard":
                        switchPaymethod = 2;
                        break;
                    case "bill":
                        switchPaymethod = 3;
                        break;
                    case "ebill":
                        switchPaymethod = 4;
                        break;
                }
            }
            this.switchCondition = jsonObject.getString("cond");
            this.switchBusiness = jsonObject.getString("fid");
            // Turns the two-character text backslash-n from the server into a real line break in
            // the message.
            this.message = jsonObject.getString("msg").replace("\\n", "\n");
            this.failMessage = jsonObject.getString("failmsg").replace("\\n", "\n");
            this.pageId = jsonObject.getString("pageId");
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    public String getFailMessage() {
        return failMessage;
    }

    public String getMessage() {
        return message;
    }

    public String getPageId() {
        return pageId;
    }

    public String getSwitchBusiness() {
        return switchBusiness;
    }

    public String getSwitchCondition() {
        return switchCondition;
    }

    public int getSwitchPaymethod() {
        return switchPaymethod;
    }

    public String getType() {
        return type;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
