/*
 * Loads advertisement lists for one placement type off the main thread and stores them in the
 * app's shared config state. doInBackground picks the endpoint from the request's type key,
 * resolves the refer level, and sends the version of the last saved response with the request. The
 * response's updated flag then decides between reusing the JSON saved in the PickTeam preferences
 * and saving the new response in its place. On both paths parseAdvertisements turns
 * advertisement_data into a key-to-list map, and applyAdvertisements copies the recognised keys
 * into app.configState before the map is returned.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.AdvertisementDatas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 廣告資料取得（v2 API）
 * 前台：GET /api/v2/advertisement/before_ride
 * 訂單中：GET /api/v2/advertisement/after_ride
 * 預約單：GET /api/v2/advertisement/booking
 */
public final class AdvertisementLoadTask extends AsyncTask<AdvertisementLoadTask.AdRequest, Void, HashMap<String, ArrayList<AdvertisementDatas>>> {
    /**
     * Supplies sessionState for the refer level and receives the parsed lists in configState,
     * which is written from the background thread.
     */
    public final TaxiApp app;
    /**
     * Used for both SharedPreferences files and handed to every AdvertisementDatas built while
     * parsing.
     */
    public final BaseActivity2 context;
    public final ResultCallback5<ArrayList<AdvertisementDatas>> callback;

    public AdvertisementLoadTask(final TaxiApp appSetting, final BaseActivity2 context, final ResultCallback5<ArrayList<AdvertisementDatas>> callback) {
        this.app = appSetting;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final HashMap<String, ArrayList<AdvertisementDatas>> doInBackground(AdRequest... adRequests) {
        // Only the first request is read; executing with no arguments throws
        // ArrayIndexOutOfBoundsException here, outside the try block.
        AdRequest adRequest = adRequests[0];
        HttpRequest httpRequest = new HttpRequest();
        String url = "";
        String referLevel;
        try {
            // 決定 api type
            url = adRequest.url;
            referLevel = this.app.sessionState.referLevel;
            // fallback（referLevel 為空時，用預設值）
            if (referLevel == null || referLevel.isEmpty()) {
                SharedPreferences prefs = this.context.getSharedPreferences("Recommend", Context.MODE_PRIVATE);
                // The stored value wins; "vvip" is used only when the Recommend file has no
                // referLevel entry.
                referLevel = prefs.getString("referLevel", "vvip");
            }
            // SharedPreferences 存放 updated 後的原始回應 JSON，key = url_referLevel
            final String settingKey = url + "_" + referLevel;
            // Keying by type and level keeps caches apart: type "booking" at level "vvip" is
            // stored under "booking_vvip", separate from "after_ride_vvip".
            final SharedPreferences settingPref = this.context.getSharedPreferences("PickTeam", Context.MODE_PRIVATE);
            String oldSettingJson = settingPref.getString(settingKey, "");

            // 從舊 JSON 中取出舊版本號
            String oldVersion = "";
            if (!oldSettingJson.isEmpty()) {
                // Malformed cached JSON throws JSONException here, so the load returns null
                // without contacting the server.
                JSONObject oldJson = new JSONObject(oldSettingJson);
                oldVersion = oldJson.optString("version", "");
            }

            // 依類型對應 URL
            String apiUrl;
            // Switching on a null url throws NullPointerException; any value other than "booking"
            // or "after_ride", including "", selects the before_ride endpoint.
            switch (url) {
                case "booking":      // 預約單
                    apiUrl = "https://adapi.fleet.example/api/v2/advertisement/booking"; break;
                case "after_ride":   // 訂單中
                    apiUrl = "https://adapi.fleet.example/api/v2/advertisement/after_ride"; break;
                default:             // 其他類型（前台）
                    apiUrl = "https://adapi.fleet.example/api/v2/advertisement/before_ride"; break;
            }

            // 帶入舊版本號供伺服器比對
            android.net.Uri.Builder builder = android.net.Uri.parse(apiUrl).buildUpon();
            builder.appendQueryParameter("AppType", this.app.getString(R.string.appTypeNew));
            builder.appendQueryParameter("OsType", "android");
            builder.appendQueryParameter("ReferLevel", referLevel);
            // Version is left out on the first load, when no cached response exists.
            if (!oldVersion.isEmpty()) {
                builder.appendQueryParameter("Version", oldVersion);
            }
            httpRequest.url = builder.toString();
            // Blocking call on the AsyncTask worker thread; the response is read only after it
            // returns.
            httpRequest.get();
            String progress = httpRequest.response;

            // A response that is not a JSON object throws here and the method returns null.
            JSONObject setting = new JSONObject(progress);
            // updated == false → 沒有更新（已是最新版），使用上次儲存的廣告資料
            if (!setting.optBoolean("updated", true)) {
                // If nothing changed but no cache exists, nothing is applied and the method falls
                // through to return null.
                if (!oldSettingJson.isEmpty()) {
                    JSONObject oldJson = new JSONObject(oldSettingJson);
                    JSONObject advertisementData = oldJson.optJSONObject("advertisement_data");
                    if (advertisementData != null) {
                        HashMap<String, ArrayList<AdvertisementDatas>> adsMap = parseAdvertisements(advertisementData);
                        applyAdvertisements(adsMap);
                        // An empty map means no usable lists; applyAdvertisements then changed
                        // nothing and the caller gets null instead.
                        if (!adsMap.isEmpty()) return adsMap;
                    }
                }
            } else {
                // updated == true → 有更新，儲存完整 JSON + 更新廣告資料
                settingPref.edit().putString(settingKey, progress).apply();
                JSONObject advertisementData = setting.optJSONObject("advertisement_data");
                if (advertisementData != null) {
                    HashMap<String, ArrayList<AdvertisementDatas>> adsMap = parseAdvertisements(advertisementData);
                    applyAdvertisements(adsMap);
                    if (!adsMap.isEmpty()) return adsMap;
                }
            }

        } catch (Exception e) {
        }
        // Reached when no non-empty map was produced or any step above threw.
        return null;
    }

    /**
     * Each of seven fixed keys replaces its configState list only when present, e.g.
     * "have_car_map" goes to haveCarMapAds and "dispatch" to dispatchAds; a key missing from this
     * map leaves the previous list in place, and keys outside these seven are not copied anywhere.
     */
    public final void applyAdvertisements(HashMap<String, ArrayList<AdvertisementDatas>> advertisements) {
        ArrayList<AdvertisementDatas> popupList = advertisements.get("popup");
        ArrayList<AdvertisementDatas> benefitList = advertisements.get("benefit");
        ArrayList<AdvertisementDatas> backHomeList = advertisements.get("have_car_map");
        ArrayList<AdvertisementDatas> havaCarOrderaing = advertisements.get("have_car_car_coming");
        ArrayList<AdvertisementDatas> havaCarOrderCar = advertisements.get("have_car_on_car");
        ArrayList<AdvertisementDatas> hundredRide = advertisements.get("dispatch");
        ArrayList<AdvertisementDatas> carpool = advertisements.get("booking");
        if (popupList != null) {
            this.app.configState.popupAds = popupList;
        }
        if (benefitList != null) {
            
            this.app.configState.benefitAds = benefitList;
        }
        if (backHomeList != null) {

            this.app.configState.haveCarMapAds = backHomeList;
        }
        if (havaCarOrderaing != null) {
            
            this.app.configState.haveCarComingAds = havaCarOrderaing;
        }
        if (havaCarOrderCar != null) {

            this.app.configState.haveCarOnCarAds = havaCarOrderCar;
        }
        if (hundredRide != null) {

            this.app.configState.dispatchAds = hundredRide;
        }
        if (carpool != null) {

            this.app.configState.bookingAds = carpool;
        }
        
    }

    /**
     * Builds a new map from every key whose value is a non-empty array, wrapping each object
     * element in AdvertisementDatas; non-object elements are dropped and a key whose list ends up
     * empty is left out. Example: {"popup":[{...},5],"benefit":[]} yields only popup with one
     * item.
     */
    public final HashMap<String, ArrayList<AdvertisementDatas>> parseAdvertisements(JSONObject advertisementData) {
        HashMap<String, ArrayList<AdvertisementDatas>> advertisements = new HashMap<>();

        Iterator<String> keys = advertisementData.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONArray jsonArray = advertisementData.optJSONArray(key);
            if (jsonArray == null || jsonArray.length() == 0) continue;

            ArrayList<AdvertisementDatas> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                final JSONObject item = jsonArray.optJSONObject(i);
                if (item != null) {
                    list.add(new AdvertisementDatas(item, this.context));
                }
            }
            if (!list.isEmpty()) {
                advertisements.put(key, list);
                // have_car_map 快取原始 data 到 PickTeam，key = "AdHaveCarMap"
                if ("have_car_map".equals(key)) {
                    this.context.getSharedPreferences("PickTeam", Context.MODE_PRIVATE)
                            .edit()
                            .putString("AdHaveCarMap", jsonArray.toString())
                            .apply();
                }
            }
        }
        return advertisements;
    }

    @Override
    public final void onPostExecute(final HashMap<String, ArrayList<AdvertisementDatas>> advertisements) {
        if (this.callback != null) this.callback.onResult(null);
    }

    // request params
    public static final class AdRequest {
        /**
         * Holds a type key, not an address: "booking", "after_ride", or any other value for
         * before_ride; it is also the prefix of the cache key.
         */
        public final String url;
        
        public AdRequest(final String url){
            this.url = url;
        }
    }
}
