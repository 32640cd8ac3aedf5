/*
 * Fetches the member's blacklist from a JSON endpoint on a background thread, maps each entry to a
 * History, and passes the list to listener on the main thread. Callers set app and listener before
 * execute. A null result means the request, status check, parse or array lookup failed. An empty
 * list means the server sent an empty BlackList.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.History;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BlackListFetchTask extends AsyncTask<Void, Void, ArrayList<History>> {
    public TaxiApp app;
    public ResultCallback5<ArrayList<History>> listener;

    @Override
    public final ArrayList<History> doInBackground(Void[] voidArr) {
        ArrayList<History> blackList;
        HttpRequest httpRequest = new HttpRequest();
        try {
            Uri.Builder buildUpon = Uri.parse("https://drvmsgapi.example/BlackListAction/GetBlackListFromCust.ashx").buildUpon();
            buildUpon.appendQueryParameter("memid", this.app.regionInfo.memberId);
            httpRequest.url = buildUpon.toString();
            httpRequest.get();
            // The body is parsed before the status is checked, so a non-JSON error body throws and
            // ends in the catch with null instead of reaching the status test.
            JSONObject reply = new JSONObject(httpRequest.response);
            if (httpRequest.statusCode == 200) {
                JSONArray entries = reply.optJSONArray("BlackList");
                blackList = new ArrayList<>();
                if (entries != null) {
                    for (int i = 0; i < entries.length(); i++) {
                        if (entries.getJSONObject(i) != null) {
                            // A missing key in any entry makes getString throw, so one bad entry
                            // turns the whole result into null rather than a partial list.
                            blackList.add(new History(entries.getJSONObject(i).getString("wid"), entries.getJSONObject(i).getString("date"), entries.getJSONObject(i).getString("location"), entries.getJSONObject(i).getString("destination"), entries.getJSONObject(i).getString("card"), true));
                        }
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (Exception unused) {
            blackList = null;
        }
        return blackList;
    }

    @Override
    public final void onPostExecute(ArrayList<History> result) {
        super.onPostExecute(result);
        if (this.listener != null) {
            this.listener.onResult(result);
        }
    }
}
