package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.data.Address;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The call-car app's membership: the member's group account ("mem_info" of the call-car info
 * reply, cached as "callcar_info"), with the pick-up addresses the group may call a car to.
 */
public final class MemberGroup implements Serializable {

    public String memberId;
    public String name;
    public String contact;
    /** Minutes a call-car dispatch waits for a car. */
    public int duration;
    /** A primary member may type any address; the others only pick one of the group's. */
    public boolean primary;
    public boolean hideFinishedWorks;
    /** Whether a work that ended (state 5, 6 or -1) is dropped at once from the work list. */
    public boolean onCarExpire;
    /** Set when the server says the group's addresses changed since the last reply. */
    public boolean addrChanged;
    public ArrayList<CallcarAddress> addresses = new ArrayList<>();

    /**
     * Missing keys fall back to empty strings.
     */
    public MemberGroup(JSONObject json, boolean addrChanged) {
        this.addrChanged = addrChanged;
        memberId = json.optString("memid", "");
        name = json.optString("name", "");
        contact = json.optString("contact", "");
        // Without "duration" a dispatch waits 8 minutes.
        duration = json.optInt("duration", 8);
        // A flag is true only when its value reads "1", and a number 1 reads so too; a missing
        // key, "0" or anything else is false.
        primary = "1".equals(json.optString("primary", "0"));
        hideFinishedWorks = "1".equals(json.optString("hide_finished_works", "0"));
        onCarExpire = "1".equals(json.optString("oncar_expire", "0"));
        JSONArray addrs = json.optJSONArray("addrs");
        if (addrs != null) {
            for (int i = 0; i < addrs.length(); i++) {
                JSONObject item = addrs.optJSONObject(i);
                // Entries that are not objects are skipped.
                if (item == null) {
                    continue;
                }
                try {
                    // "coor" is ordered longitude first, as in the member profile's addresses.
                    JSONArray coor = item.getJSONArray("coor");
                    // Index 1 is latitude and index 0 is longitude: ["121.5","25.0"] gives
                    // LatLng(25.0, 121.5).
                    Address address = new Address(item.getString("addr"),
                            new LatLng(Double.parseDouble(coor.getString(1)), Double.parseDouble(coor.getString(0))));
                    addresses.add(new CallcarAddress(address, item.optString("extra_msg", "")));
                } catch (Exception e) {
                    CrashlyticsLogger.logDefault();
                }
            }
        }
    }

    /** One pick-up address of the group, with the message sent to the driver along with it. */
    public static final class CallcarAddress implements Serializable {
        public final Address address;
        public final String extraMessage;

        public CallcarAddress(Address address, String extraMessage) {
            this.address = address;
            this.extraMessage = extraMessage;
        }
    }
}
