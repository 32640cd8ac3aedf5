/*
 * Builds an immutable account record from a JSON object. Required keys are read first. Each entry
 * of addr_list then becomes an address entry with its memo and number, and a geocode task is
 * started for it on its own new single-thread executor. Optional keys fall back to defaults, and
 * the caller's flag marks the account as primary.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Address;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AccountInfo {
    /**
     * Fixed at 15 for every instance; it is not read from the JSON.
     */
    public final int limit = 15;
    public final String memberId;
    public final String name;
    public final String phone;
    public final int maxCarNum;

    public final String contacts;
    public final ArrayList<AddressEntry<Address, String, String>> addresses;
    public final boolean onCarExpire;

    public final boolean primary;

    public AccountInfo(JSONObject accInfo, boolean first) throws JSONException {
        this.memberId = accInfo.getString("memid");
        this.name = accInfo.getString("name");
        this.phone = accInfo.getString("phone");
        // A missing group key throws JSONException here and aborts construction, as memid, name,
        // phone, max_carnum and addr_list also do.
        accInfo.getString("group");
        this.maxCarNum = accInfo.getInt("max_carnum");

        JSONArray addressArray = accInfo.getJSONArray("addr_list");
        this.addresses = new ArrayList<>(addressArray.length());
        for (int i = 0; i < addressArray.length(); ++i) {
            // A failure in one entry, such as a missing lat, skips only that entry. The entry is
            // added before the geocode task is built, so a failure in the task keeps the entry.
            try {
                JSONObject addressInfo = addressArray.getJSONObject(i);
                String addr = addressInfo.getString("addr");
                double lat = addressInfo.getDouble("lat");
                double lng = addressInfo.getDouble("lng");
                String addrMemo = addressInfo.optString("addr_memo", "");
                String addrNo = addressInfo.optString("addr_no", "0");
                LatLng latLng = new LatLng(lat, lng);
                Address address = new Address(addr, latLng);
                this.addresses.add(new AddressEntry<>(address, addrMemo, addrNo));

                (new GeocodeTask(
                        ((TaxiApp) TaxiApp.appContext),
                        new AddressWrapper(address),
                        ((TaxiApp) TaxiApp.appContext).networkState.mapApi,
                        true))
                        .executeOnExecutor(Executors.newSingleThreadExecutor(),
                                address.getAddress());
            } catch (Exception ignored) {
            }
        }

        // Defaults apply when keys are absent: oncar_expire becomes true and contacts becomes
        // empty, while memo and number above default to empty and "0".
        this.onCarExpire = accInfo.optBoolean("oncar_expire", true);

        this.contacts = accInfo.optString("contacts", "");

        accInfo.optString("dispatch_name", "");

        this.primary = first;
    }
}
