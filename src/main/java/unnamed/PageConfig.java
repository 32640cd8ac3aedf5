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
     * True when the event is for the given key code.
     */
    public static final boolean matchesKeyCode(int keyCode, KeyEvent event) {
        return event.getKeyCode() == keyCode;
    }
}
