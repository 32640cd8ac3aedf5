/*
 * Holds a business and a condition string: both empty, or read from the "Business" and "Condition"
 * keys, where optString gives "" for a missing key.
 */
package unnamed;

import org.json.JSONObject;

public final class ConditionInfo {
    public final String business;
    public final String condition;

    public ConditionInfo() {
        this.business = "";
        this.condition = "";
    }

    public ConditionInfo(JSONObject json) {
        this.business = json.optString("Business");
        this.condition = json.optString("Condition");
    }
}
