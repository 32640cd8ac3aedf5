/*
 * Holds which map API to use, its keys, the reverse-geocode timeout and the Google-map switch.
 * Settings come either from resource defaults alone or from a JSON object laid over optional base
 * settings, where only keys present in the JSON override.
 */
package unnamed;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.util.MapApiType;

import org.json.JSONObject;

public final class MapSettings {
    public boolean googleMapEnabled;
    public String gmapKey;
    public String hereAppId;
    public String hereCodeId;
    public MapApiType mapApi;
    public int reverseGeoTimeout;
    /** Cookie header sent with geocoder requests; none unless set. */
    public String cookies;

    /**
     * Reads string resources through TaxiApp.appContext, so that context must be set before any
     * MapSettings is created.
     */
    public MapSettings() {
        this.mapApi = MapApiType.here;
        this.gmapKey = TaxiApp.appContext.getString(R.string.google_map_v2_key);
        this.hereAppId = TaxiApp.appContext.getString(R.string.here_app_id);
        this.hereCodeId = TaxiApp.appContext.getString(R.string.here_app_code);
        this.reverseGeoTimeout = 1000;
        this.googleMapEnabled = true;
    }

    /**
     * Values are applied in order: resources, then defaultSettings, then JSON. A null json throws
     * NullPointerException at the first has call. Example:
     * {"mapApi":"google","tmcReverseGeoTimeout":3000} with null defaults gives google, timeout
     * 3000 and the resource keys.
     */
    public MapSettings(JSONObject json, MapSettings defaultSettings) {
        this();
        if (defaultSettings != null) {
            this.mapApi = defaultSettings.mapApi;
            this.gmapKey = defaultSettings.gmapKey;
            this.hereAppId = defaultSettings.hereAppId;
            this.hereCodeId = defaultSettings.hereCodeId;
            this.reverseGeoTimeout = defaultSettings.reverseGeoTimeout;
            this.googleMapEnabled = defaultSettings.googleMapEnabled;
        }
        if (json.has("mapApi")) {
            String apiStr = json.optString("mapApi", "here");
            // Each hash case checks again with equals. Only the exact string google selects
            // Google; every other value, including a case mismatch such as Google, falls back to
            // here.
            switch (apiStr.hashCode()) {
                case -1240244679:
                    if (apiStr.equals("google")) {
                        this.mapApi = MapApiType.google;
                        break;
                    }
                default:
                    this.mapApi = MapApiType.here;
                    break;
                case 3198960:
                    if (apiStr.equals("here")) {
                        this.mapApi = MapApiType.here;
                        break;
                    }
                    this.mapApi = MapApiType.here;
                    break;
            }
        }
        if (json.has("gmapKey")) {
            this.gmapKey = json.optString("gmapKey", this.gmapKey);
        }
        if (json.has("hereAppId")) {
            this.hereAppId = json.optString("hereAppId", this.hereAppId);
        }
        if (json.has("hereCodeId")) {
            this.hereCodeId = json.optString("hereCodeId", this.hereCodeId);
        }
        if (json.has("tmcReverseGeoTimeout")) {
            this.reverseGeoTimeout = json.optInt("tmcReverseGeoTimeout", this.reverseGeoTimeout);
        }
        // A value that optBoolean cannot read as a boolean keeps the previous setting, because
        // that setting is passed as the fallback.
        if (json.has("isGoogleMapEnable")) {
            this.googleMapEnabled = json.optBoolean("isGoogleMapEnable", this.googleMapEnabled);
        }
    }
}
