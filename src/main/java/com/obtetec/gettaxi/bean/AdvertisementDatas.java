/*
 * Holds one advertisement or guide slide to be shown for a set time, with its media URL, format,
 * size percentages, tap action and schedule window. Entries come from three sources. The JSON
 * constructor can probe a video's length over the network. fromJson rebuilds ads cached in
 * SharedPreferences and is called by DefaultHaveCar. Static factories point at bundled drawables
 * through android.resource URIs. DefaultHaveCar falls back to defaultPlaceholder whenever the
 * cache is missing, cannot be parsed or yields no entries. Fields are filled in place, so each
 * factory sets only what it needs and leaves the rest at their declared defaults.
 */
package com.obtetec.gettaxi.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.obtetec.gettaxi.TaxiApp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseActivity2;

public class AdvertisementDatas implements Serializable {
    private HashMap<String, String> hashMap = new HashMap();
    /**
     * Values compared against format; only AD_FORMAT_VIDEO triggers duration probing in the JSON
     * constructor.
     */
    public static final String AD_FORMAT_IMAGE = "image";
    public static final String AD_FORMAT_VIDEO = "video";
    public String name = "";
    public String url = "";
    public String format = "";
    private String secondUrl = "";
    private String secondFormat = "";
    /**
     * After the JSON constructor, fromJson or defaultPlaceholder this holds milliseconds, so
     * show_seconds 5 becomes 5000.
     */
    public int showSeconds = 5; // model 未帶入秒數時 default: 5
    private String percentWidth = "";
    private String percentHeight = "";
    private String secondPercentWidth = "";
    private String secondPercentHeight = "";
    /**
     * Copied as-is from action_type and action_target; every entry built from a bundled drawable
     * here keeps actionType 0 and an empty target.
     */
    public int actionType = 0;
    public String actionTarget = "";

    /**
     * Name given to every entry built here from a bundled drawable rather than from JSON.
     */
    public static final String AD_DEFAULT_MAP = "defaultHaveCarMap";

    private String title = "";
    private String body = "";

    /**
     * The schedule flag and window are kept exactly as the JSON gives them; nothing in this class
     * interprets them.
     */
    private boolean scheduleEnable = false;

    private String startTime = "";
    private String endTime = "";


    /**
     * Read only by the JSON constructor, from newAdId; fromJson leaves it empty.
     */
    private String adId  = "";

    public String getActionTarget() {
        return actionTarget;
    }

    public int getActionType() {
        return actionType;
    }

    public String getAdId() {
        return adId;
    }

    public String getBody() {
        return body;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFormat() {
        return format;
    }

    public String getName() {
        return name;
    }

    public String getPercentHeight() {
        return percentHeight;
    }

    public String getPercentWidth() {
        return percentWidth;
    }

    public String getSecondFormat() {
        return secondFormat;
    }

    public String getSecondPercentHeight() {
        return secondPercentHeight;
    }

    public String getSecondPercentWidth() {
        return secondPercentWidth;
    }

    public String getSecondUrl() {
        return secondUrl;
    }

    public int getShowSeconds() {
        return showSeconds;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isScheduleEnable() {
        return scheduleEnable;
    }

    public void setShowSeconds(int second) {
        this.showSeconds = second;
    }

    /**
     * Builds a single image entry for a bundled drawable. The android.resource URI is built from
     * the app's package name, so the drawable can be loaded through the same url field as a remote
     * ad.
     */
    public static AdvertisementDatas cathayInsuranceHaveCarMap(Context context) {
        AdvertisementDatas datas = new AdvertisementDatas();
        datas.name = AdvertisementDatas.AD_DEFAULT_MAP;
        datas.url = Uri.parse("android.resource://" + context.getPackageName() + "/drawable/ic_default_cathay_insurance").toString();
        datas.format = AdvertisementDatas.AD_FORMAT_IMAGE;
        datas.showSeconds = 5;
        datas.actionType = 0;
        datas.actionTarget = "";
        return datas;
    }

    public AdvertisementDatas() {
        super();
    }

    public AdvertisementDatas(String name) {
        super();
        this.url = name;
    }

    /**
     * Parses one server ad, leaving showSeconds in milliseconds. Video probing may open the remote
     * file through MediaMetadataRetriever, so this constructor can block for as long as the media
     * takes to open.
     */
    public AdvertisementDatas(JSONObject jsonObject, BaseActivity2 activity) {
        super();

        name = jsonObject.optString("name", "");
        url = jsonObject.optString("url", "");
        format = jsonObject.optString("format", "");
        // A missing show_seconds gives 5 × 1000 = 5000 ms; for video this value is replaced below.
        showSeconds = jsonObject.optInt("show_seconds", 5) * 1000;

        // For video, use the actual video duration (ms). Fallback 30s.
        if (format.equals(AD_FORMAT_VIDEO)) {
            // Re-read with default 0 so a video that omits show_seconds can be told apart from one
            // that supplies it; a positive value wins over the probed length.
            int seconds = jsonObject.optInt("show_seconds", 0);
            if (seconds > 0) {
                showSeconds = seconds * 1000;
            } else {
                int videoDurationMs = 30 * 1000; // default fallback
                if (url != null && !url.isEmpty()) {
                    // The User-Agent header is sent with the metadata request. A reported 12000 ms
                    // clip yields 14000 ms. A missing or zero duration, or any exception, keeps
                    // 30000 ms.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        HashMap<String, String> headers = new HashMap<String, String>();
                        headers.put("User-Agent", TaxiApp.userAgent);
                        retriever.setDataSource(url, headers);
                        String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        int durationMs = durationStr != null ? Integer.parseInt(durationStr) : 0;
                        if (durationMs > 0) {
                            videoDurationMs = durationMs + 2000; // extra 2 seconds
                        }
                    } catch (Exception ignore) {
                        // keep default duration (30s)
                    } finally {
                        // release is attempted even when probing failed so the retriever is freed,
                        // and any failure of release itself is swallowed.
                        try { retriever.release(); } catch (Exception ignore) {}
                    }
                }
                showSeconds = videoDurationMs;
            }
        }
        // Sizes are stored as the string form of an int, so a missing key becomes "0".
        percentWidth = String.valueOf(jsonObject.optInt("percent_width", 0));
        percentHeight = String.valueOf(jsonObject.optInt("percent_height", 0));

        actionType = jsonObject.optInt("action_type", 0);
        actionTarget = jsonObject.optString("action_target", "");

        title = jsonObject.optString("title", "");
        body = jsonObject.optString("body", "");

        adId = jsonObject.optString("newAdId", "");

        scheduleEnable = jsonObject.optBoolean("schedule_enable", false);
        startTime = jsonObject.optString("start_time", "");
        endTime = jsonObject.optString("end_time", "");

    }

    // Reads the cached ads of the given meet type, else returns the default placeholder
    public static ArrayList<AdvertisementDatas> DefaultHaveCar(Context context, String meet_type) {
        ArrayList<AdvertisementDatas> datas = new ArrayList<>();
        SharedPreferences sharedPreferences;

        // The cache key is prefix_level. booking maps to booking, the three on-car or arriving
        // states share after_ride, and anything else is before_ride. With meet_type dispatch and
        // no saved referLevel the key is after_ride_vvip.
        String prefix = "";
        switch (meet_type) {
            case "booking":
                prefix = "booking";
                break;
            case "have_car_on_car":
            case "dispatch":
            case "have_car_car_coming":
                prefix = "after_ride";
                break;

            default:
                prefix = "before_ride";
                break;
        }

        // The member level comes from the Recommend preferences and defaults to vvip. The ads
        // themselves are stored in the PickTeam preferences under the combined key.
        sharedPreferences = context.getSharedPreferences("Recommend", Context.MODE_PRIVATE);
        String suffix = sharedPreferences.getString("referLevel", "vvip");


        String key = prefix + "_" + suffix;
        sharedPreferences = context.getSharedPreferences("PickTeam", Context.MODE_PRIVATE);
        String cachedAdString = sharedPreferences.getString(key, "");

        if (!cachedAdString.isEmpty()) {
            try {
                // Parse the JSON string to extract advertisement data
                JSONObject adJsonObject = new JSONObject(cachedAdString);
                JSONObject advertisementData = adJsonObject.optJSONObject("advertisement_data");
                if (advertisementData != null) {
                    // The array is looked up by the raw meet_type, not the prefix, so meet types
                    // that share one cached JSON each read their own list.
                    JSONArray around = advertisementData.optJSONArray(meet_type);

                    if (around != null && around.length() > 0) {
                        // Convert cached ad JSON to AdvertisementDatas
                        for (int i = 0; i < around.length(); i++) {
                            JSONObject jsonObject = around.optJSONObject(i);
                            // Non-object elements are skipped; if every element is skipped the
                            // list stays empty and the placeholder is returned instead.
                            if (jsonObject != null) {
                                datas.add(fromJson(jsonObject));
                            }
                        }
                        if (!datas.isEmpty()) {
                            return datas; // Return cached ads if not empty
                        }
                    }
                }
            } catch (Exception e) {
                // Any parse failure is swallowed and falls through to the placeholder.
                e.getMessage();
            }
        }

        return defaultPlaceholder(context);
    }

    // Convert JSONObject to AdvertisementDatas
    public static AdvertisementDatas fromJson(JSONObject jsonObject) {
        // Rebuilds a cached ad without video probing and without adId, so it never opens the
        // media.
        AdvertisementDatas ad = new AdvertisementDatas();
        ad.name = jsonObject.optString("name", "");
        ad.url = jsonObject.optString("url", "");
        ad.format = jsonObject.optString("format", "");
        // A zero or negative show_seconds is coerced to 5, so 0 gives 5000 ms and 8 gives 8000 ms;
        // unlike the JSON constructor, video entries keep this value.
        int seconds = jsonObject.optInt("show_seconds", 5);
        ad.showSeconds = (seconds > 0 ? seconds : 5) * 1000;
        ad.percentWidth = String.valueOf(jsonObject.optInt("percent_width", 0));
        ad.percentHeight = String.valueOf(jsonObject.optInt("percent_height", 0));
        ad.actionType = jsonObject.optInt("action_type", 0);
        ad.actionTarget = jsonObject.optString("action_target", "");
        ad.title = jsonObject.optString("title", "");
        ad.body = jsonObject.optString("body", "");
        ad.scheduleEnable = jsonObject.optBoolean("schedule_enable", false);
        ad.startTime = jsonObject.optString("start_time", "");
        ad.endTime = jsonObject.optString("end_time", "");
        return ad;
    }

    public static ArrayList<AdvertisementDatas> LoginGuide(Context context) {

        // Four guide images with showSeconds 0 are added first, followed by a close-icon entry
        // whose showSeconds stays at the field default of 5. The list order is the order in which
        // they are added.
        ArrayList<AdvertisementDatas> datas = new ArrayList<>();

        AdvertisementDatas data;

        data = new AdvertisementDatas();
        data.name = AD_DEFAULT_MAP;
        data.url = Uri.parse("android.resource://" + context.getPackageName() + "/drawable/ic_guide_page_1_20240731").toString();
        data.format = AD_FORMAT_IMAGE;
        data.showSeconds = 0;
        data.actionType = 0;
        data.actionTarget = "";
        datas.add(data);

        data = new AdvertisementDatas();
        data.name = AD_DEFAULT_MAP;
        data.url = Uri.parse("android.resource://" + context.getPackageName() + "/drawable/ic_guide_page_2_20240731").toString();
        data.format = AD_FORMAT_IMAGE;
        data.showSeconds = 0;
        data.actionType = 0;
        data.actionTarget = "";
        datas.add(data);

        data = new AdvertisementDatas();
        data.name = AD_DEFAULT_MAP;
        data.url = Uri.parse("android.resource://" + context.getPackageName() + "/drawable/ic_guide_page_3_20240731").toString();
        data.format = AD_FORMAT_IMAGE;
        data.showSeconds = 0;
        data.actionType = 0;
        data.actionTarget = "";
        datas.add(data);

        data = new AdvertisementDatas();
        data.name = AD_DEFAULT_MAP;
        data.url = Uri.parse("android.resource://" + context.getPackageName() + "/drawable/ic_guide_page_4_20240731").toString();
        data.format = AD_FORMAT_IMAGE;
        data.showSeconds = 0;
        data.actionType = 0;
        data.actionTarget = "";
        datas.add(data);

        data = new AdvertisementDatas();
        data.name = AD_DEFAULT_MAP;
        data.url = Uri.parse("android.resource://" + context.getPackageName() + "/drawable/ic_close_white").toString();
        data.format = AD_FORMAT_IMAGE;
        datas.add(data);

        return datas;
    }
    /**
     * Fallback used by DefaultHaveCar: a single 5000 ms image of the bundled default map drawable,
     * built fresh on each call.
     */
    public static ArrayList<AdvertisementDatas> defaultPlaceholder(Context context) {
        ArrayList<AdvertisementDatas> datas = new ArrayList<>();
        AdvertisementDatas data = new AdvertisementDatas();
        data.name = AD_DEFAULT_MAP;
        data.url = Uri.parse("android.resource://" + context.getPackageName() + "/drawable/ic_default_ad_map").toString();
        data.format = AD_FORMAT_IMAGE;
        data.showSeconds = 5*1000;
        data.actionType = 0;
        data.actionTarget = "";
        datas.add(data);

        return datas;
    }

}
