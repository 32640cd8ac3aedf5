/*
 * Continues login once a JSON result arrives. It copies the dflag, ts and custid query parameters
 * of the captured URI into a Bundle. It merges them into the JSON's parajson through
 * PickTeam.buildParaJson, stores the JSON text as injson in the same bundle and passes the bundle
 * to continueLogin.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.obtetec.gettaxi.login.PickTeam;

import org.json.JSONException;
import org.json.JSONObject;

public final class PickTeamCallback implements ResultCallback5 {
    public final PickTeam activity;
    public final Uri uri;

    public PickTeamCallback(PickTeam activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void onResult(Object obj) {
        JSONObject json = (JSONObject) obj;
        Bundle bundle = new Bundle();
        for (String key : new String[]{"dflag", "ts", "custid"}) {
            String value = uri.getQueryParameter(key);
            // Missing or empty parameters are left out of the bundle.
            if (value != null && !value.isEmpty()) {
                bundle.putString(key, value);
            }
        }
        try {
            // A null result becomes an empty object, so the merge still runs.
            if (json == null) json = new JSONObject();
            json.put("parajson", PickTeam.buildParaJson(bundle, json.optJSONObject("parajson")));
        } catch (JSONException e) {
            // A JSONException becomes an unchecked exception, so continueLogin is not reached.
            throw new RuntimeException(e);
        }
        bundle.putString("injson", json.toString());
        activity.continueLogin(bundle);
    }
}
