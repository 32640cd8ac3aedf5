package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.FavoriteBean;

import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Sends one favorite address to the server in the background; errors are logged and the result is
 * always null.
 */
public final class FavoriteSaveTask extends AsyncTask {
    public final TaxiApp app;

    public FavoriteSaveTask(TaxiApp taxiApp) {
        this.app = taxiApp;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        String str;
        HttpRequest httpRequest = new HttpRequest();
        FavoriteBean favoriteBean = (FavoriteBean) objArr[0];
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        try {
            String name = favoriteBean.getName();
            // Names are matched by hashCode first and then equals, so a colliding name still falls
            // back to "self".
            switch (name.hashCode()) {
                case 652871:
                    if (name.equals("住家")) {
                        str = "home";
                        break;
                    }
                    str = "self";
                    break;
                case 667660:
                    if (name.equals("公司")) {
                        str = "company";
                        break;
                    }
                    str = "self";
                    break;
                default:
                    str = "self";
                    break;
            }
            jSONObject2.put("memid", this.app.regionInfo.memberId);
            jSONObject2.put("classId", this.app.getString(R.string.appTypeNew));
            jSONObject2.put("type", str);
            jSONObject2.put("name", favoriteBean.getName());
            jSONObject2.put("addr", favoriteBean.getAddress().getAddress());
            Locale locale = Locale.TAIWAN;
            // Coordinates are sent with exactly six decimals, e.g. 121.5 becomes "121.500000"; a
            // fixed locale keeps the decimal point.
            jSONObject2.put("lng", String.format(locale, "%.6f", Double.valueOf(favoriteBean.getAddress().getLocation().longitude)));
            jSONObject2.put("lat", String.format(locale, "%.6f", Double.valueOf(favoriteBean.getAddress().getLocation().latitude)));
            // Sequence "-1" is sent as a fixed value.
            jSONObject2.put("sequence", "-1");
            jSONObject.put("sp_name", "placeGps_spUpdFreqAddr");
            jSONObject.put("json", jSONObject2.toString());
            // The whole request JSON goes into the query string, so it is URL-encoded as UTF-8.
            httpRequest.url = "https://api.rides.example:40068/placeGpsAPI/api/project/doact?json=" + URLEncoder.encode(jSONObject.toString(), "UTF-8");
            httpRequest.get();
            return null;
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
            return null;
        }
    }
}
