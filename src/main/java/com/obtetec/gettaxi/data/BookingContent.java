/*
 * Parses one display block of title, content, color and memo, plus an optional button that carries
 * an optional alert message. Missing keys leave empty strings. The nested types are non-static
 * inner classes, so each button keeps a reference to its BookingContent and each Alert to its
 * button. Serializing a button or alert therefore also serializes the objects that enclose it.
 */
package com.obtetec.gettaxi.data;

import java.io.Serializable;

import org.json.JSONObject;

public class BookingContent implements Serializable {
    private String title =  "";
    private String content = "";
    private String color = "";
    private String memo = "";
    /**
     * Null unless the JSON has a "Button" object.
     */
    private BookingContentButton bookingContentButton;

    public class BookingContentButton implements Serializable {
        private String display  = "";
        private String color    = "";
        private String action   = "";
        public String getDisplay() {
            return display;
        }
        public String getColor() {
            return color;
        }
        public String getAction() {
            return action;
        }
        public class Alert implements Serializable {
            private String message =  "";
            public String getMessage() {
                return message;
            }
            /**
             * A null JSON leaves message as "".
             */
            public Alert(JSONObject json) {
                this();
                if (json != null) {
                    this.message =  json.optString("Message");
                }
            }
            public Alert() {
            }
        }
        private Alert alert = null;
        public Alert getAlert() {
            return alert;
        }
        public BookingContentButton(JSONObject json) {
            this();
            if (json != null) {
                this.display    = json.optString("Display");
                this.color      = json.optString("Color");
                this.action     = json.optString("Action");
                // An Alert is always created here, even when "Alert" is absent, so getAlert
                // returns an object whose message is "".
                this.alert      = new Alert(json.optJSONObject("Alert"));
            }
        }
        public BookingContentButton() {
        }
    }
    public String getTitle() {
        return title;
    }
    public String getContent() {
        return content;
    }
    public String getColor() {
        return color;
    }
    public String getMemo() {
        return memo;
    }

    public BookingContentButton getBookingContentButton() {
        return bookingContentButton;
    }

    /**
     * The JSON must be non-null, because optString is called on it directly.
     */
    public BookingContent(JSONObject json) {
        this();
        this.title      = json.optString("Title");
        this.content    = json.optString("Content");
        this.color      = json.optString("Color");
        this.memo       = json.optString("Memo");

        // The "Button" object is looked up twice; a missing or non-object value leaves the button
        // null.
        if (json.optJSONObject("Button") != null) {
            this.bookingContentButton  = new BookingContentButton(json.optJSONObject("Button"));
        }
    }

    public BookingContent() {
    }
}
