/*
 * AsyncTask that sends one FavoriteBean to a remote endpoint as a GET request. The favorite's
 * fields go into an inner JSON object, stored as a string under "json" in an outer object that
 * names "placeGps_spUpdFreqAddr". The outer object is URL-encoded into the query string. The task
 * returns null in every case.
 */
package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.FavoriteBean;

import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONObject;

public final class SaveFavoriteTask extends AsyncTask<FavoriteBean, Object, Object> {

    public final TaxiApp taxiApp;

    public SaveFavoriteTask(TaxiApp taxiApp) {
        this.taxiApp = taxiApp;
    }

    @Override
    public Object doInBackground(FavoriteBean... params) {
        TaxiApp taxiApp = this.taxiApp;
        HttpRequest request = new HttpRequest();
        // Only the first bean is used; a call with no beans throws here, outside the try block.
        FavoriteBean favoriteBean = params[0];
        JSONObject json = new JSONObject();
        JSONObject json1 = new JSONObject();

        try {
            String name = favoriteBean.getName();
            String placeType;
            // Two specific names map to company and home; any other name is sent with type self.
            switch (name) {
                case "公司":
                    placeType = "company";
                    break;
                case "住家":
                    placeType = "home";
                    break;
                default:
                    placeType = "self";
                    break;
            }
            json1.put("memid", taxiApp.regionInfo.memberId);
            json1.put("classId", taxiApp.getString(R.string.appTypeNew));
            json1.put("type", placeType);
            json1.put("name", favoriteBean.getName());
            json1.put("addr", favoriteBean.getAddress().getAddress());
            // Six decimals with a period separator, so 121.5 becomes "121.500000".
            json1.put("lng", String.format(Locale.TAIWAN, "%.6f", favoriteBean.getAddress().getLocation().longitude));
            json1.put("lat", String.format(Locale.TAIWAN, "%.6f", favoriteBean.getAddress().getLocation().latitude));
            json1.put("sequence", "0");
            json.put("sp_name", "placeGps_spUpdFreqAddr");
            json.put("json", json1.toString());
            String urlFormat = "https://ap.placegps.example:40068/placeGpsAPI/api/project/doact?json=%s";
            String tmpJson = json.toString();
            String encodedJson = URLEncoder.encode(tmpJson, "UTF-8");
            String url = String.format(urlFormat, encodedJson);
            request.url = url;
            request.get();

        } catch (Exception e) {
            // Any failure in the block, including a null bean or address, is only logged; nothing
            // is retried or reported to the caller.
            CrashlyticsLogger.logDefault();
        }
        return null;
    }
}
