/*
 * Resolves an address string to an Address on a background thread. It tries the service's own
 * geocoder first; for a locale containing "zh" that reply is returned as is, otherwise a second
 * request with lang=en supplies the display text. If either request throws, or the English reply
 * is not 200, it queries Google's geocoder (or, for other map types, resends the current builder
 * URL) and picks the first result that has a house number. Any failure gives null to the callback.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.util.MapApiType;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GeocodeTask extends AsyncTask<String, Void, Address> {
  public final boolean isPickup;
  public final MapApiType mapApiType;
  public final TaxiApp app;
  public final ResultCallback5<Address> callback;



  public GeocodeTask(
      TaxiApp app, ResultCallback5<Address> callback, MapApiType mapApiType, boolean isPickup) {
    this.app = app;
    this.callback = callback;
    this.mapApiType = mapApiType;
    this.isPickup = isPickup;
  }

  @Override
  public final Address doInBackground(String... params) {
    Address ret = null;
    TaxiApp app = this.app;
    MapApiType mapApiType = this.mapApiType;
    Uri.Builder builder = null;
    HttpRequest hr = new HttpRequest();

    try {
      String addressQuery = params[0];
      builder = Uri.parse("https://maps.taxi-service.example/api/geocoder/v4.0/geocode").buildUpon();
      builder.appendQueryParameter("Address", addressQuery);
      if (this.isPickup) {
        builder.appendQueryParameter("IsPickup", "true");
      }
      try {
        // Default language first
        hr.url = builder.toString();
        // Session cookies go only on this HttpRequest; the fallback request at the end uses a
        // fresh one without them.
        hr.cookies = app.networkState.cookies;
        hr.get();
        // The first reply's status code is not checked; a body that is not JSON throws and falls
        // through to the fallback.
        JSONObject jsonResponse = new JSONObject(hr.response);
        String locale = app.getLocale();
        if (locale.contains("zh")) {
          return new Address(jsonResponse);
        }

        // 取得英文
        Address zhWord = new Address(jsonResponse);
        // The builder still holds Address and IsPickup, so the second request repeats the same
        // query with lang=en added.
        builder.appendQueryParameter("lang", "en");
        hr.url = builder.toString();
        hr.get();
        if (hr.statusCode == 200) {
          jsonResponse = new JSONObject(hr.response);
          zhWord.setLocaleDisplay(jsonResponse.optString("Full"));
          return zhWord;
        }
      } catch (Exception e) {
        CrashlyticsLogger.logDefault();
      }
      // Reached only when the primary geocoder threw or its English reply was not 200.
      switch (mapApiType) {
        case google:
          builder = Uri.parse("https://maps.googleapis.com/maps/api/geocode/json").buildUpon();
          builder.appendQueryParameter("language", "zh-Hant");
          builder.appendQueryParameter("key", app.networkState.gmapKey);
          builder.appendQueryParameter("address", addressQuery);
          break;
        default:
      }

      hr = new HttpRequest();
      hr.url = builder.toString();
      hr.get();

      JSONArray jsonResults;
      JSONObject jsonResponse1 = new JSONObject(hr.response);

      switch (mapApiType) {
        case google:
          jsonResults = jsonResponse1.getJSONArray("results");

          for (int i = 0; i < jsonResults.length(); ++i) {
            JSONObject jsonResult = jsonResults.getJSONObject(i);
            Address address = new Address(jsonResult, mapApiType);
            // Results are scanned in order and the first with a non-empty house number wins. For
            // example, results [street only, "12 Main St"] pick the second.
            if (address.getNumber().length() > 0) {
              ret = address;
              break;
            }
          }
          // No result with a house number: fall back to the first one
          if (ret == null) {
            // An empty results array makes getJSONObject(0) throw, and the outer catch turns that
            // into null.
            ret = new Address(jsonResults.getJSONObject(0), mapApiType);
          }
          break;
        default:
          jsonResults = jsonResponse1
              .getJSONObject("Response").getJSONArray("View").getJSONObject(0)
              .getJSONArray("Result");

          for (int index = 0; index < jsonResults.length(); ++index) {
            JSONObject location = jsonResults.getJSONObject(index).getJSONObject("Location");
            Address address = new Address(location, mapApiType);
            if (address.getNumber().length() > 0) {
              ret = address;
              break;
            }
          }
          if (ret == null) {
            ret = new Address(jsonResults.getJSONObject(0).getJSONObject("Location"), mapApiType);
          }
          break;
      }
    } catch (Exception e) {
      CrashlyticsLogger.logDefault();
      ret = null;
    }

    return ret;
  }

  @Override
  public final void onPostExecute(Address ret) {
    ResultCallback5<Address> listener = this.callback;
    super.onPostExecute(ret);

    // If the callback throws, it is called again with null, so a listener can be invoked twice.
    try {
      listener.onResult(ret);
    } catch (Exception e) {
      CrashlyticsLogger.logDefault();
      listener.onResult(null);
    }
  }
}
