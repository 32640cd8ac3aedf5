/*
 * Holds one menu entry, filled from the JSON keys Name, Icon, Action, Target, AlertTitle and
 * AlertBody.
 */
package unnamed;

import org.json.JSONObject;

public final class MenuItemInfo {
    public String name;
    public String icon;
    public String action;
    public String alertTitle;
    public String alertBody;
    public String target;

    public MenuItemInfo() {
        name = "";
        icon = null;
        action = "";
        target = "";
    }

    public MenuItemInfo(JSONObject menuJson) {
        this();
        name = menuJson.optString("Name");
        // optString gives "" for a missing key, so the JSON constructor leaves no field null. The
        // no-arg constructor, by contrast, leaves icon, alertTitle and alertBody null.
        icon = menuJson.optString("Icon");
        action = menuJson.optString("Action");
        target = menuJson.optString("Target");
        alertTitle = menuJson.optString("AlertTitle", "");
        alertBody = menuJson.optString("AlertBody", "");
    }
}
