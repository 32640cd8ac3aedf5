package unnamed;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.util.MapApiType;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One place suggestion of the address search: a name (may be empty), its address and the id that
 * resolves it to coordinates. A no-result row keeps the typed text and the server's follow-up key.
 */
public class PlaceItem implements Serializable {
    public String name = "";
    public String address = "";
    public String fallbackName = "";
    public String detailOverride;
    public String label = "";
    public String subtitle;
    public boolean noResult;
    public String placeId;
    public String nextUrl;
    public String prefix = "";
    public String suffix = "";
    public String secondaryText = "";
    public String detail = "";
    public String displayText = "";
    public String displayName = "";

    public PlaceItem() {
    }

    /** The no-result row for the typed {@code address}, with the server's follow-up key. */
    public PlaceItem(String address, String noResultsNext) {
        // A null typed text becomes "", so the row always has display text.
        this.fallbackName = address == null ? "" : address;
        // May be null when the server gave no follow-up key.
        this.nextUrl = noResultsNext;
        this.noResult = true;
        fillViews();
    }

    /** Parses one suggestion in the format of the given map service. */
    public PlaceItem(JSONObject json, MapApiType type) {
        if (type == MapApiType.tmc) {
            JSONObject display = json.optJSONObject("Display");
            JSONObject placeInfo = json.optJSONObject("PlaceInfo");
            if (display != null) {
                name = display.optString("Minor");
                address = display.optString("Major");
            }
            if (placeInfo != null) {
                // null rather than "" when the key is absent.
                placeId = placeInfo.optString("PlaceId", null);
                nextUrl = placeInfo.optString("DetailNext", null);
            }
        } else {
            JSONObject formatting = json.optJSONObject("structured_formatting");
            if (formatting != null) {
                name = formatting.optString("main_text");
                address = formatting.optString("secondary_text");
            } else {
                name = json.optString("title");
                address = json.optString("vicinity");
            }
            // "place_id" is preferred; "id" is used only when it is absent, else null.
            placeId = json.has("place_id") ? json.optString("place_id") : json.optString("id", null);
        }
        // Without "description", the address is the fallback name.
        fallbackName = json.optString("description", address);
        label = address;
        fillViews();
    }

    private void fillViews() {
        prefix = name;
        suffix = label;
        secondaryText = address;
        detail = address;
        // A non-empty name is shown; otherwise the fallback name, e.g. the typed text of a
        // no-result row.
        displayText = getPrimaryText().length() > 0 ? getPrimaryText() : fallbackName;
        // Equal to displayText.
        displayName = displayText;
    }

    public String getPrimaryText() {
        // A null name reads as "".
        return name == null ? "" : name;
    }

    /**
     * What a lone suggestion without a name is completed by: the server's follow-up link when it
     * gave one, else the address, else the typed text.
     */
    public String buildLabel() {
        // The follow-up key counts only when non-empty.
        if (nextUrl != null && nextUrl.length() > 0) {
            return nextUrl;
        }
        if (address != null && address.length() > 0) {
            return address;
        }
        // "" rather than null, so callers always get a string.
        return fallbackName == null ? "" : fallbackName;
    }

    /** Suggestions that fail to parse are skipped. */
    public static ArrayList<PlaceItem> initByJsonArray(TaxiApp app, JSONArray array, MapApiType type) {
        // Capacity is the full array length, though some entries may be skipped.
        ArrayList<PlaceItem> items = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            // optJSONObject answers null for entries that are not objects; those are left out.
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                items.add(new PlaceItem(json, type));
            }
        }
        return items;
    }
}
