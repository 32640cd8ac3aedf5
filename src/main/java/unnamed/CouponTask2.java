/*
 * Fetches the member's coupons in the background by posting a JSON query built from the first
 * CouponQuery and app state. The raw list and a server stamp are cached in the "PickTeam"
 * preferences, and parseCoupons turns the array into filtered, sorted beans for the callback. A
 * null result means the request failed; an empty list means no coupons were available.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PayCouponBean;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CouponTask2 extends AsyncTask<CouponTask2.CouponQuery, Void, ArrayList<PayCouponBean>> {
    public final TaxiApp app;
    public final ResultCallback5<ArrayList<PayCouponBean>> callback;

    public static final class CouponQuery {
        public final String subType;

        public CouponQuery(String subType) {
            this.subType = subType;
        }
    }

    public CouponTask2(TaxiApp taxiApp, ResultCallback5<ArrayList<PayCouponBean>> callback) {
        this.app = taxiApp;
        this.callback = callback;
    }

    /**
     * Beans with a null call flag or flag "H" are dropped. Collections.sort is stable, so coupons
     * with equal rank keep their server order.
     */
    public final ArrayList<PayCouponBean> parseCoupons(JSONArray coupons) {
        ArrayList<PayCouponBean> result = new ArrayList<>();
        for (int i = 0; i < coupons.length(); i++) {
            PayCouponBean payCouponBean = null;
            try {
                payCouponBean = new PayCouponBean(coupons.optJSONObject(i));
            } catch (JSONException e) {
                // The wrapped exception escapes parseCoupons; inside doInBackground it is caught
                // and the whole fetch returns null.
                throw new RuntimeException(e);
            }
            if (payCouponBean.getCallflag() != null && !payCouponBean.getCallflag().equals("H")) {
                result.add(payCouponBean);
            }
        }
        Collections.sort(result, new CouponComparator());
        return result;
    }

    @Override // android.os.AsyncTask
    public final ArrayList<PayCouponBean> doInBackground(CouponQuery... params) {
        TaxiApp taxiApp = this.app;
        // At least one query must be passed, because index 0 is read before the try block.
        CouponQuery couponQuery = params[0];
        try {
            JSONObject request = new JSONObject();
            request.put("exec_spid", "QryCoupon");
            request.put("apptype", taxiApp.getString(R.string.appType));
            request.put("subtype", couponQuery.subType);
            request.put("memid", taxiApp.regionInfo.phone);
            request.put("use", "0");
            request.put("filter", "C");
            request.put("select_coupon_type", "");
            // Sends the stamp from the previous successful fetch, or an empty string when none is
            // stored.
            request.put("refresh_stampid", taxiApp.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("couponTimeStamp", ""));
            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = "https://payapi.fleetpay.example/websp/websp.php";
            httpRequest.post(request.toString(), HttpRequest.JSON_MEDIA_TYPE);
            // Any status other than 200, or an empty body, falls through to the null return.
            if (httpRequest.statusCode == 200) {
                String body = httpRequest.response;
                if (body != null && !body.isEmpty()) {
                    // A body without a "payload" object makes the next line throw, which is caught
                    // and yields null.
                    JSONObject payload = new JSONObject(httpRequest.response).optJSONObject("payload");
                    String stampId = payload.optString("stampid");
                    // The new stamp and the fetch time in milliseconds are saved before the list
                    // is examined, so they are stored even when no coupons come back.
                    taxiApp.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putString("couponTimeStamp", stampId).apply();
                    taxiApp.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putLong("last_get_coupon", System.currentTimeMillis()).apply();
                    JSONArray coupons = payload.optJSONArray("pkt_json");
                    // A non-empty list replaces the cached copy before it is parsed.
                    if (coupons != null && coupons.length() > 0) {
                        taxiApp.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putString("last_coupon", coupons.toString()).apply();
                        return parseCoupons(coupons);
                    }
                    // When the list is empty and sp_retid is "2", the cached list is reused if one
                    // exists. The stamp check compares against the value written just above.
                    if (payload.optString("sp_retid").equals("2") && taxiApp.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("couponTimeStamp", stampId).equals(stampId) && taxiApp.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("last_coupon", "").length() > 0) {
                        return parseCoupons(new JSONArray(taxiApp.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("last_coupon", "")));
                    }
                    // Clearing the stamp makes the next request send an empty refresh_stampid.
                    taxiApp.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putString("couponTimeStamp", "").apply();
                    return new ArrayList<>();
                }
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(ArrayList<PayCouponBean> coupons) {
        ResultCallback5<ArrayList<PayCouponBean>> callback = this.callback;
        // If the callback throws, it is called a second time with null, so a callback can see two
        // deliveries.
        super.onPostExecute(coupons);
        try {
            callback.onResult(coupons);
        } catch (Exception unused) {
            callback.onResult(null);
        }
    }
}
