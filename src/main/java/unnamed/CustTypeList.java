/*
 * Builds a list of customer types from a JSON object's typeList array. Each entry gives a custType
 * plus an optional message and next-button text.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CustTypeList {
    public ArrayList<TypeInfo> types = null;

    public final class TypeInfo {
        public String custType;
        public String msg;
        public String nextButton;
    }

    public CustTypeList(JSONObject json) {
        this();
        json.optBoolean("CustType");
        JSONArray array = json.optJSONArray("typeList");
        // When typeList is absent or empty, types stays null rather than becoming an empty list,
        // so callers must check for null.
        if (array != null && array.length() > 0) {
            this.types = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject dic = array.optJSONObject(i);
                TypeInfo tinfo = new TypeInfo();
                tinfo.custType = dic.optString("custType");
                // Entries without msgInfo get empty strings for both msg and nextButton instead of
                // null.
                tinfo.msg = dic.optJSONObject("msgInfo") != null ? dic.optJSONObject("msgInfo").optString("Msg") : "";
                tinfo.nextButton = dic.optJSONObject("msgInfo") != null ? dic.optJSONObject("msgInfo").optString("nextbtn") : "";
                this.types.add(tinfo);
            }
        }
    }

    public CustTypeList() {
    }
}
