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

/**
 * Fetches the member's coupons off the UI thread and hands the sorted list, an empty list, or null
 * on failure to the callback.
 */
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
     * Keeps only coupons whose call flag is present and not "H", then orders them by
     * CouponComparator. An entry that fails to parse aborts the whole parse with a
     * RuntimeException.
     */
    public final ArrayList<PayCouponBean> parseCoupons(JSONArray jSONArray) {
        ArrayList<PayCouponBean> arrayList = new ArrayList<>();
        for (int i = 0; i < jSONArray.length(); i++) {
            PayCouponBean payCouponBean = null;
            try {
                payCouponBean = new PayCouponBean(jSONArray.optJSONObject(i));
            } catch (JSONException e2) {
                throw new RuntimeException(e2);
            }
            if (payCouponBean.getCallflag() != null && !payCouponBean.getCallflag().equals("H")) {
                arrayList.add(payCouponBean);
            }
        }
        Collections.sort(arrayList, new CouponComparator());
        return arrayList;
    }

    @Override // android.os.AsyncTask
    public final ArrayList<PayCouponBean> doInBackground(CouponQuery... couponQueryArr) {
        TaxiApp taxiApp = this.app;
        // Only the first query is used; calling execute with no arguments throws here and is
        // caught below, giving null.
        CouponQuery couponQuery = couponQueryArr[0];
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("exec_spid", "QryCoupon");
            jSONObject.put("apptype", taxiApp.getString(R.string.appType));
            jSONObject.put("subtype", couponQuery.subType);
            jSONObject.put("memid", taxiApp.regionInfo.phone);
            jSONObject.put("use", "0");
            jSONObject.put("filter", "C");
            jSONObject.put("select_coupon_type", "");
            // Sends the last stamp id so the server can answer "unchanged" instead of resending
            // the list; empty on first run.
            jSONObject.put("refresh_stampid", taxiApp.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("couponTimeStamp", ""));
            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = "https://payapi.fleetpay.example/websp/websp.php";
            httpRequest.post(jSONObject.toString(), HttpRequest.JSON_MEDIA_TYPE);
            if (httpRequest.statusCode == 200) {
                String str = httpRequest.response;
                // A non-200 status or an empty body falls through to return null, which callers
                // can tell apart from an empty list.
                if (str != null && !str.isEmpty()) {
                    JSONObject jSONObjectOptJSONObject = new JSONObject(httpRequest.response).optJSONObject("payload");
                    String strOptString = jSONObjectOptJSONObject.optString("stampid");
                    // The new stamp id is stored before the list is checked, so the cache check
                    // below compares it with itself.
                    taxiApp.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putString("couponTimeStamp", strOptString).apply();
                    taxiApp.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putLong("last_get_coupon", System.currentTimeMillis()).apply();
                    JSONArray jSONArrayOptJSONArray = jSONObjectOptJSONObject.optJSONArray("pkt_json");
                    if (jSONArrayOptJSONArray != null && jSONArrayOptJSONArray.length() > 0) {
                        // Caches the raw array so a later "unchanged" reply can be served from it.
                        taxiApp.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putString("last_coupon", jSONArrayOptJSONArray.toString()).apply();
                        return parseCoupons(jSONArrayOptJSONArray);
                    }
                    // Reply code "2" with no list means reuse the cached array, but only when a
                    // cached array exists.
                    if (jSONObjectOptJSONObject.optString("sp_retid").equals("2") && taxiApp.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("couponTimeStamp", strOptString).equals(strOptString) && taxiApp.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("last_coupon", "").length() > 0) {
                        return parseCoupons(new JSONArray(taxiApp.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("last_coupon", "")));
                    }
                    // Clears the stamp so the next request asks for a full list rather than
                    // trusting a cache that could not be used.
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
    public final void onPostExecute(ArrayList<PayCouponBean> arrayList) {
        ResultCallback5<ArrayList<PayCouponBean>> callback = this.callback;
        super.onPostExecute(arrayList);
        try {
            // If the callback throws, it is called a second time with null; a callback that also
            // throws on null is not caught.
            callback.onResult(arrayList);
        } catch (Exception unused) {
            callback.onResult(null);
        }
    }
}
