/*
 * Turns a LatLng into a SearchResult on a background thread. doInBackground first asks the reverse
 * geocoder endpoint, and on success returns its Address with exactMatch true plus any Nearby
 * entries. If that yields nothing, it queries the map API selected by mapApiType and returns the
 * best match with exactMatch false. When a fallback result has a street number, saveAddress
 * extracts its fields and starts an AddressSaveTask. onPostExecute then hands the result to the
 * optional callback, and failures are logged and end as a SearchResult with a null address.
 */
package com.obtetec.gettaxi.data;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.util.MapApiType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AddressSaveTask;
import unnamed.BaseAsyncTask;
import unnamed.CrashlyticsLogger;
import unnamed.HttpRequest;
import unnamed.ResultCallback5;

/**
 * Resolves a coordinate to an {@link Address}, first through the reverse geocoder
 * and then, if that gives no result, through the configured map API.
 */
public final class AddressLookupTask extends BaseAsyncTask {
    /**
     * Filled from the reverse geocoder's Nearby array during doInBackground, and passed as this
     * same list inside the successful reverse-geocoder SearchResult.
     */
    public final ArrayList<Address> nearby = new ArrayList<>();
    public final TaxiApp app;
    public final MapApiType mapApiType;
    /**
     * May be null: AddressStore.completeAddresses passes null and reads the result through get()
     * instead.
     */
    public final ResultCallback5<SearchResult> callback;

    public AddressLookupTask(TaxiApp app,
                             ResultCallback5<SearchResult> callback,
                             MapApiType mapApiType) {
        this.app = app;
        this.callback = callback;
        this.mapApiType = mapApiType;
    }

    /**
     * Extracts the place name, address, coordinates and result types from a geocoder
     * result and hands them to an {@link AddressSaveTask}.
     */
    public final void saveAddress(JSONObject json, MapApiType type) throws JSONException {
        // Holds the comma-joined result types, e.g. ["street_address","premise"] becomes
        // "street_address,premise".
        StringBuilder types = new StringBuilder();
        String placeName = null;
        String address = null;
        String lat;
        String lng;
        switch (type) {
            case google: {
                // The place-name search is best effort: any error inside it is swallowed and
                // placeName stays null, while the reads after it throw JSONException to the caller
                // when a field is missing.
                try {
                    JSONArray components = json.getJSONArray("address_components");
                    boolean found = false;
                    // Stops at the first component that carries one of the listed types, so
                    // placeName is that component's long_name and later matches are ignored.
                    for (int x = 0; x < components.length() && !found; x++) {
                        JSONObject component = components.getJSONObject(x);
                        JSONArray componentTypes = component.getJSONArray("types");
                        for (int y = 0; y < componentTypes.length() && !found; y++) {
                            String componentType = componentTypes.getString(y);
                            if ("premise".equals(componentType) || "airport".equals(componentType)
                                    || "natural_feature".equals(componentType) || "park".equals(componentType)
                                    || "point_of_interest".equals(componentType)) {
                                placeName = component.getString("long_name");
                                found = true;
                            }
                        }
                    }
                } catch (Exception e) {
                }
                address = json.getString("formatted_address");
                lat = json.getJSONObject("geometry").getJSONObject("location").getString("lat");
                lng = json.getJSONObject("geometry").getJSONObject("location").getString("lng");
                JSONArray typeArray = json.getJSONArray("types");
                for (int x = 0; x < typeArray.length(); x++) {
                    if (x != 0) {
                        types.append(",");
                    }
                    types.append(typeArray.getString(x));
                }
                break;
            }
            case here: {
                JSONObject location = json.getJSONObject("Location");
                JSONObject position = location.getJSONObject("DisplayPosition");
                address = location.getJSONObject("Address").getString("Label");
                lat = position.getString("Latitude");
                lng = position.getString("Longitude");
                // The here branch stores a single MatchLevel, so types holds one value with no
                // commas.
                types.append(json.getString("MatchLevel"));
                break;
            }
            // Other API types leave lat and lng null, so the check below skips saving.
            default:
                lat = null;
                lng = null;
                break;
        }
        // Saving needs the address and both coordinates, but placeName may be null.
        // AddressSaveTask receives the array in this order: place name, address, lat, lng, types,
        // API name.
        if (address != null && lat != null && lng != null) {
            AddressSaveTask task = new AddressSaveTask();
            task.app = app;
            // Each save gets its own new single-thread executor.
            task.executeOnExecutor(Executors.newSingleThreadExecutor(),
                    new String[]{placeName, address, lat, lng, types.toString(), type.toString()});
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Copies the varargs into a LatLng array, of which only the first element is used. An
        // empty array or a non-LatLng element throws into the outer catch, which returns a failed
        // result without trying the fallback.
        LatLng[] latLngs = Arrays.copyOf(params, params.length, LatLng[].class);
        HttpRequest request = new HttpRequest();
        LatLng latLng;
        Uri.Builder builder;

        // First: query the reverse geocoder
        try {
            latLng = latLngs[0];
            builder = Uri.parse("https://geo.example/api/geocoder/v4.0/reverse").buildUpon();
            // Formats with six decimals and a period, e.g. 25.0, 121.5 becomes
            // "25.000000,121.500000".
            builder.appendQueryParameter("Location", String.format(Locale.TAIWAN, "%.06f,%.06f", latLng.latitude, latLng.longitude));
            builder.appendQueryParameter("AdvancedSearch", "false");
            // Errors from here on are logged and fall through to the map API fallback instead of
            // ending the task.
            try {
                request.url = builder.toString();
                request.timeout = app.networkState.reverseGeoTimeout;
                request.get();
                String content = request.response;
                // A null or empty response also falls through to the fallback.
                if (content != null && !content.isEmpty()) {
                    JSONObject jsonObject = new JSONObject(request.response);
                    JSONArray array = jsonObject.optJSONArray("Nearby");
                    if (array != null) {
                        JSONObject member;
                        for (int x = 0; x < array.length(); x++) {
                            member = array.getJSONObject(x);
                            nearby.add(new Address(member));
                        }
                    }
                    // 如果語系不是中文，另外取得英文地址
                    if (!app.getLocale().contains("zh")) {
                        Address address = new Address(jsonObject);

                        // Appends to the same builder, so the second request repeats Location and
                        // AdvancedSearch and adds lang=en. The Address parsed from the first reply
                        // is kept, and only its locale display text comes from the second reply's
                        // Full field.
                        builder.appendQueryParameter("lang", "en");
                        request.url = builder.toString();
                        request.get();
                        // A non-200 status sends the method on to the fallback, with nearby
                        // already filled.
                        if (request.statusCode == 200) {
                            address.setLocaleDisplay(new JSONObject(request.response).optString("Full"));
                            return new SearchResult(address, true, nearby);
                        }
                    } else {
                        return new SearchResult(new Address(jsonObject), true, nearby);
                    }
                }
            } catch (Exception e) {
                CrashlyticsLogger.logDefault();
            }
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
            return new SearchResult(null, false, null);
        }

        // Second: fall back on the configured map API to resolve the address.
        try {
            switch (mapApiType) {
                case google:
                    // This request asks for zh-TW results, uses the key from networkState, and
                    // formats coordinates the same way as the reverse geocoder query.
                    builder = Uri.parse("https://maps.google.com/maps/api/geocode/json").buildUpon();
                    builder.appendQueryParameter("sensor", "false");
                    builder.appendQueryParameter("key", app.networkState.gmapKey);
                    builder.appendQueryParameter("language", "zh-TW");
                    builder.appendQueryParameter("latlng", String.format(Locale.TAIWAN, "%.06f,%.06f", latLng.latitude, latLng.longitude));
                    break;
                default:
                    break;
            }
            HttpRequest fallbackRequest = new HttpRequest();
            fallbackRequest.url = builder.toString();
            fallbackRequest.get();
            String content = fallbackRequest.response;
            if (content != null && !content.isEmpty()) {
                JSONObject jsonObject = new JSONObject(fallbackRequest.response);
                switch (mapApiType) {
                    case google: {
                        // Returns the first result whose Address has a non-empty number, after
                        // trying to save it; a failed save is only logged. When no result has a
                        // number the first entry is returned, and an empty array throws into the
                        // catch below.
                        JSONArray array = jsonObject.getJSONArray("results");
                        for (int x = 0; x < array.length(); x++) {
                            JSONObject member = array.getJSONObject(x);
                            Address address = new Address(member, mapApiType);
                            if (address.getNumber().length() > 0) {
                                try {
                                    saveAddress(member, mapApiType);
                                } catch (Exception e) {
                                    CrashlyticsLogger.logDefault();
                                }
                                return new SearchResult(address, false, null);
                            }
                        }
                        return new SearchResult(new Address(array.getJSONObject(0), mapApiType), false, null);
                    }
                    default: {
                        // Other API types read Response.View[0].Result and build each Address from
                        // its Location object, with the same number-first rule as the google
                        // branch.
                        JSONArray array = jsonObject.getJSONObject("Response").getJSONArray("View").getJSONObject(0).getJSONArray("Result");
                        for (int x = 0; x < array.length(); x++) {
                            JSONObject member = array.getJSONObject(x);
                            JSONObject location = member.getJSONObject("Location");
                            Address address = new Address(location, mapApiType);
                            if (address.getNumber().length() > 0) {
                                try {
                                    saveAddress(member, mapApiType);
                                } catch (Exception e) {
                                    CrashlyticsLogger.logDefault();
                                }
                                return new SearchResult(address, false, null);
                            }
                        }
                        return new SearchResult(new Address(array.getJSONObject(0).getJSONObject("Location"), mapApiType),
                                false, null);
                    }
                }
            }
            // Reached when the fallback response is null or empty.
            return new SearchResult(null, false, null);
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
        return new SearchResult(null, false, null);
    }

    @Override
    public final void onPostExecute(Object obj) {
        // super runs before the callback. A null callback means the caller waits on the task's
        // result directly.
        SearchResult result = (SearchResult) obj;
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * A non-static inner class, so each result keeps a reference to its task. exactMatch is true
     * only for reverse-geocoder results, and nearby is null for fallback and failed results.
     */
    public final class SearchResult {
        public final Address address;
        public final boolean exactMatch;
        public final ArrayList<Address> nearby;

        public SearchResult(@NonNull Address address, boolean exactMatch, ArrayList<Address> nearby) {
            this.address = address;
            this.exactMatch = exactMatch;
            this.nearby = nearby;
        }

        @Override
        public final String toString() {
            return address.getAddress();
        }
    }
}
