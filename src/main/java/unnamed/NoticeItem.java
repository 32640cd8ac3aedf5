package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A notice that the payment screen shows once while now lies between startTime and endTime.
 * A bound that is missing or not "yyyy-MM-dd HH:mm:ss" stays null, and then the notice is skipped.
 */
public final class NoticeItem implements Serializable {
    public String content = "";
    public Date startTime;
    public Date endTime;

    public NoticeItem(JSONObject json) {
        content = json.optString("content", "");
        startTime = parseTime(json.optString("startTime", ""));
        endTime = parseTime(json.optString("endTime", ""));
    }

    private static Date parseTime(String text) {
        // A missing key reaches here as "" through optString and gives null, the same as text in
        // the wrong format.
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            // A new formatter is made on each call, as SimpleDateFormat is not thread-safe. The
            // text is read in the device's time zone, and Locale.US fixes the parsing locale
            // whatever the device language.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
