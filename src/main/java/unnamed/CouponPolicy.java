package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of the login configuration's "coupon_switch" list: for a coupon's call flag and a
 * timeslot, the business and condition a call with that coupon switches to, and the message
 * shown when the switch fails. A missing key throws JSONException.
 */
public final class CouponPolicy {
    /** The coupon's call flag that this policy applies to. */
    public final String couponId;
    public final String timeslot;
    public final String business;
    public final String condition;
    public final String failMessage;

    public CouponPolicy(JSONObject json) throws JSONException {
        this.couponId = json.getString("callflag");
        this.timeslot = json.getString("timeslot");
        this.business = json.getString("fid");
        this.condition = json.getString("cond");
        // The two characters backslash and n in failmsg become a real line break, e.g. "a\nb"
        // shows on two lines.
        this.failMessage = json.getString("failmsg").replace("\\n", "\n");
    }
}
