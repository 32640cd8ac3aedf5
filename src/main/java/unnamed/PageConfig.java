package unnamed;

import android.view.KeyEvent;

import org.json.JSONObject;

public final class PageConfig {

    // The values are read but not kept
    public PageConfig(JSONObject data) {
        data.optInt("typeSetting", 1);
        data.optString("pageId", "");
        data.optString("url", "");
        data.optString("title", "");
        data.optString("alertPage", "N");
        data.optString("alertTitle", "");
        data.optString("alertContent", "");
        data.optString("csid", "");
    }

    /**
     * Compares the key code against the upper half of the packed key value.
     */
    public static final boolean matchesKeyCode(int keyCode, KeyEvent event) {
        long value = KeyEvents.getKey(event);
        // the key code sits in the upper 32 bits
        return (int) (value >> 32) == keyCode;
    }
}
