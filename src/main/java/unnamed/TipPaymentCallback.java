package unnamed;

import android.content.Intent;

import com.obtetec.gettaxi.callcar.Rating;
import com.obtetec.gettaxi.pay.PayMpayConfirmV2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answer of the ecid lookup for a tip on the rating screen: the driver's payment ids (rt_mvpn,
 * rt_mid) are put on the app's payment request, then the payment's confirm opens in tip mode with
 * the method and card chosen on the rating screen; its OK result (request 2) submits the rating.
 * An answer that does not parse keeps the ids taken from the trip.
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
            PaymentRequest tip = rating.app.couponState;
            Intent intent = new Intent(rating, PayMpayConfirmV2.class);
            intent.putExtra("mpaymethod", tip.mpayMethod);
            intent.putExtra("encode", tip.encode);
            intent.putExtra("qrid", tip.qrId);
            intent.putExtra("card", tip.payCard);
            intent.putExtra("sid", tip.sid);
            intent.putExtra("amt", tip.amount);
            intent.putExtra("dphwid", tip.dphwid);
            intent.putExtra("isTips", true);
            rating.startActivityForResult(intent, 2);
        }
    }
}
