package unnamed;

import com.obtetec.gettaxi.callcar.Rating;
import com.obtetec.gettaxi.data.Page;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answer of the ecid lookup for a tip on the rating screen: the driver's payment ids (rt_mvpn,
 * rt_mid) are put on the app's payment request, then the payment page opens to pay the tip. An
 * answer that does not parse keeps the ids taken from the trip.
 */
public final class TipPaymentCallback implements ResultCallback5 {
    public final Rating rating;

    public TipPaymentCallback(Rating rating) {
        this.rating = rating;
    }

    @Override
    public void onResult(Object result) {
        try {
            JSONArray packets = new JSONObject((String) result).getJSONArray("pkt_json");
            JSONObject first = packets.getJSONObject(0);
            rating.app.couponState.setSid(first.getString("rt_mvpn"));
            rating.app.couponState.mid = first.getString("rt_mid");
        } catch (Exception e) {
            CrashlyticsLogger.logMessages("tipEcid", String.valueOf(result));
        }
        if (!rating.isFinishing()) {
            rating.goToPage(Page.PAGE_MPAY, null, null);
        }
    }
}
