package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.callcase.data.CallCaseAddress;

/**
 * Reads the logged-in call case user's own address, stored as JSON under "userCallCaseAddress"
 * in the "CallCase" preferences.
 */
public final class CallCaseAddressCache {

    private CallCaseAddressCache() {
    }

    public static CallCaseAddress getUserAddress() {
        // This needs TaxiApp.instance to be set already.
        SharedPreferences prefs = TaxiApp.instance.getSharedPreferences("CallCase", Context.MODE_PRIVATE);
        // A missing key reads as "", which gives null just like a stored empty value.
        String json = prefs.getString("userCallCaseAddress", "");
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return new Gson().fromJson(json, CallCaseAddress.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
