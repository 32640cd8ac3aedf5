package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.bean.Offset;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The payment part of the login configuration (TaxiApp.locationProvider): third-party pay
 * methods, pay groups, the default condition per pay method, region coupon flags, operator
 * (offset) areas and payment notices. Built from the login result; a key the result lacks keeps
 * the value of the previous configuration.
 */
public final class AppConfig {
    public ArrayList<ThirdPayItem> thirdPayItems = new ArrayList<>();
    public ArrayList<NoticeItem> noticeItems = new ArrayList<>();
    public HashMap<String, PayGroup> payGroups = new HashMap<>();
    /** Per pay UI code, the business and condition to call a car with, keyed "fixfare" or "meter". */
    public HashMap<Integer, HashMap<String, ConditionEntry>> conditionsByPay = new HashMap<>();
    public HashMap<String, RegionFlags> regionMap = new HashMap<>();
    public ArrayList<Offset> offsets = new ArrayList<>();
    /** When true, Google Pay is not offered. */
    public boolean isWidthXD;
    public String payLockMsg = "";
    public String message = "";
    public String sid = "";

    /**
     * Fields start as the previous configuration's values, so keys missing from json keep them. A
     * null json only copies previous.
     */
    public AppConfig(JSONObject json, AppConfig previous) {
        if (previous != null) {
            // The collections are shared with previous, not copied. A key present in json replaces
            // them with new ones and never edits them in place.
            thirdPayItems = previous.thirdPayItems;
            noticeItems = previous.noticeItems;
            payGroups = previous.payGroups;
            conditionsByPay = previous.conditionsByPay;
            regionMap = previous.regionMap;
            offsets = previous.offsets;
            isWidthXD = previous.isWidthXD;
            payLockMsg = previous.payLockMsg;
            message = previous.message;
            sid = previous.sid;
        }
        if (json == null) {
            return;
        }
        // A present array, even an empty one, replaces the old list. Entries that are not objects
        // are skipped.
        JSONArray array = json.optJSONArray("thirdPay");
        if (array != null) {
            thirdPayItems = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                if (obj != null) {
                    thirdPayItems.add(new ThirdPayItem(obj));
                }
            }
        }
        array = json.optJSONArray("notices");
        if (array != null) {
            noticeItems = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                if (obj != null) {
                    noticeItems.add(new NoticeItem(obj));
                }
            }
        }
        JSONObject obj = json.optJSONObject("payGroups");
        if (obj != null) {
            payGroups = new HashMap<>();
            for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
                String key = keys.next();
                JSONObject group = obj.optJSONObject(key);
                if (group != null) {
                    payGroups.put(key, new PayGroup(group));
                }
            }
        }
        obj = json.optJSONObject("couponForPay");
        if (obj != null) {
            conditionsByPay = new HashMap<>();
            for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
                String key = keys.next();
                JSONObject byType = obj.optJSONObject(key);
                // A pay code whose value is not an object is skipped entirely.
                if (byType == null) {
                    continue;
                }
                HashMap<String, ConditionEntry> entries = new HashMap<>();
                for (Iterator<String> types = byType.keys(); types.hasNext(); ) {
                    String type = types.next();
                    JSONObject entry = byType.optJSONObject(type);
                    if (entry != null) {
                        entries.put(type, new ConditionEntry(entry));
                    }
                }
                // A non-numeric key drops its already parsed entries. For example, "12" is kept
                // and "x" is skipped.
                try {
                    conditionsByPay.put(Integer.valueOf(key), entries);
                } catch (NumberFormatException e) {
                    // Only numeric pay UI codes are keys.
                }
            }
        }
        obj = json.optJSONObject("regionMap");
        if (obj != null) {
            regionMap = new HashMap<>();
            for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // A missing or non-array value gives a region with no flags.
                regionMap.put(key, new RegionFlags(obj.optJSONArray(key)));
            }
        }
        array = json.optJSONArray("offsets");
        if (array != null) {
            offsets = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    offsets.add(new Offset(item));
                }
            }
        }
        // has() is checked first so a missing key keeps the previous flag. A non-boolean value
        // also keeps it.
        if (json.has("isWidthXD")) {
            isWidthXD = json.optBoolean("isWidthXD", isWidthXD);
        }
        // A present key replaces the previous text, even when its value is an empty string.
        payLockMsg = json.optString("payLockMsg", payLockMsg);
        message = json.optString("signingBookingMsg", message);
        sid = json.optString("sid", sid);
    }

    /** The operators whose area holds the location, or null when none does. */
    public ArrayList<Offset> findOffsets(LatLng location) {
        // A null location or offset list gives null, the same as no match.
        if (location == null || offsets == null) {
            return null;
        }
        ArrayList<Offset> found = new ArrayList<>();
        for (Offset offset : offsets) {
            // Bounds are inclusive, so a point on an edge matches. For example, lat 25.0 lies
            // within min 24.5 and max 25.0.
            if (location.latitude >= offset.getLat_min() && location.latitude <= offset.getLat_max()
                    && location.longitude >= offset.getLng_min() && location.longitude <= offset.getLng_max()) {
                found.add(offset);
            }
        }
        return found.isEmpty() ? null : found;
    }

    public static final class ConditionEntry {
        public final String business;
        public final String condition;

        public ConditionEntry(JSONObject json) {
            // Missing keys become empty strings, never null.
            business = json.optString("business", "");
            condition = json.optString("condition", "");
        }
    }

    /**
     * A pay group; a tab of it may not be switched to from the groups in excludeGroups, and, when
     * includeGroups is given, only trips whose dflag is in it may use it.
     */
    public static final class PayGroup {
        public ArrayList<String> excludeGroups;
        public ArrayList<String> includeGroups;

        public PayGroup(JSONObject json) {
            // A missing array leaves excludeGroups null, not empty, so readers must check for
            // null.
            JSONArray array = json.optJSONArray("excludeGroups");
            if (array != null) {
                excludeGroups = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    excludeGroups.add(array.optString(i));
                }
            }
            JSONArray include = json.optJSONArray("includeGroups");
            // As with excludeGroups, an absent key leaves null rather than an empty list.
            if (include != null) {
                includeGroups = new ArrayList<>();
                for (int i = 0; i < include.length(); i++) {
                    includeGroups.add(include.optString(i));
                }
            }
        }
    }

    /** The coupon flags allowed in one region. */
    public static final class RegionFlags {
        public ArrayList<String> flags = new ArrayList<>();

        public RegionFlags(JSONArray array) {
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // Entries are kept in order, duplicates included. Non-string values are turned
                    // into strings by optString.
                    flags.add(array.optString(i));
                }
            }
        }
    }
}
