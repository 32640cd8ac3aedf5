/*
 * Background task that saves a favorite address to a remote service. It builds a JSON payload from
 * the favorite and the member id, wraps it as a string inside an outer request naming the stored
 * procedure, URL-encodes that into the query of a GET request, and returns null. Any failure,
 * including a null name, is logged and swallowed.
 */
package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.FavoriteBean;

import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONObject;

public final class FavoriteSaveTask extends AsyncTask {
    public final TaxiApp app;

    public FavoriteSaveTask(TaxiApp taxiApp) {
        this.app = taxiApp;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        String type;
        HttpRequest httpRequest = new HttpRequest();
        FavoriteBean favoriteBean = (FavoriteBean) params[0];
        JSONObject request = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            String name = favoriteBean.getName();
            // The hash switch only narrows the case and equals confirms it, so another name with
            // the same hash still becomes "self"; only the two exact names map to "home" and
            // "company", every other name is "self".
            switch (name.hashCode()) {
                case 652871:
                    if (name.equals("住家")) {
                        type = "home";
                        break;
                    }
                    type = "self";
                    break;
                case 667660:
                    if (name.equals("公司")) {
                        type = "company";
                        break;
                    }
                    type = "self";
                    break;
                default:
                    type = "self";
                    break;
            }
            payload.put("memid", this.app.regionInfo.memberId);
            payload.put("classId", this.app.getString(R.string.appTypeNew));
            payload.put("type", type);
            payload.put("name", favoriteBean.getName());
            payload.put("addr", favoriteBean.getAddress().getAddress());
            // Coordinates get six decimals in a fixed locale, so the separator stays a dot; a
            // longitude of 121.5 becomes "121.500000".
            Locale locale = Locale.TAIWAN;
            payload.put("lng", String.format(locale, "%.6f", Double.valueOf(favoriteBean.getAddress().getLocation().longitude)));
            payload.put("lat", String.format(locale, "%.6f", Double.valueOf(favoriteBean.getAddress().getLocation().latitude)));
            payload.put("sequence", "-1");
            request.put("sp_name", "placeGps_spUpdFreqAddr");
            // The payload goes in as a string, so it is JSON nested inside JSON, and both layers
            // are URL-encoded together below.
            request.put("json", payload.toString());
            httpRequest.url = "https://api.rides.example:40068/placeGpsAPI/api/project/doact?json=" + URLEncoder.encode(request.toString(), "UTF-8");
            httpRequest.get();
            return null;
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
            return null;
        }
    }
}
