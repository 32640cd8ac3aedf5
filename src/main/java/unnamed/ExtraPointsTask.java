/*
 * Sends a job's extra stops and fixed fare to the dispatch server off the main thread and reports
 * whether the server accepted them. A caller passes one FixFareParams to execute. doInBackground
 * keeps the visible addresses, has AddressStore complete them, serializes points and fare with
 * DispatchTask helpers, posts the JSON as one "json" form field and checks the reply status.
 * onPostExecute hands the outcome to the optional callback on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.asynctask.DispatchTask;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.AddressStore;
import com.obtetec.gettaxi.data.PreFare;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public final class ExtraPointsTask extends AsyncTask<ExtraPointsTask.FixFareParams, Void, Boolean>{
    public final TaxiApp taxiApp;

    public final ResultCallback5<Boolean> callback;

    public ExtraPointsTask(TaxiApp taxiApp, ResultCallback5<Boolean> callback) {
        this.taxiApp = taxiApp;
        this.callback = callback;
    }

    @Override
    public final Boolean doInBackground(FixFareParams... arg) {
        try{
            HttpRequest req = new HttpRequest();
            JSONObject postData = new JSONObject();
            // Only the first params object is read; any further ones are ignored.
            postData.put("work_id", arg[0].workId);
            // only visible addresses are sent as extra points
            ArrayList<Address> extraPoints = new ArrayList<>();
            for(Address address : arg[0].addresses) {
                if(address.isVisible()) {
                    extraPoints.add(address);
                }
            }
            // Runs after filtering, so hidden addresses are never completed or sent.
            AddressStore.completeAddresses(taxiApp, extraPoints);
            postData.put("points", DispatchTask.addressesToJson(extraPoints));
            postData.put("fixFare", DispatchTask.preFareToJson(arg[0].preFare, null));
            req.url = "https://dispatch.example/ccapp/cgi/get.do/updWidExtraPointsFixfare";
            HashMap<String,String> postParms = new HashMap<>(1);
            postParms.put("json", postData.toString());
            req.postForm(postParms);
            String message = req.response;
            JSONObject resp=new JSONObject(message);
            // True only when the status is "OK". A reply without a status throws and ends as null
            // below.
            return "OK".equals(resp.getString("status"));
        } catch(Exception e){
            CrashlyticsLogger.logDefault();
        }
        // Any failure yields null, so the callback can receive true, false or null.
        return null;
    }

    @Override
    public final void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        if (callback != null) {
            callback.onResult(result);
        }
    }

    public final static class FixFareParams {

        public final String workId;
        public final ArrayList<Address> addresses;
        public final PreFare preFare;

        public FixFareParams(String workId, ArrayList<Address> addresses, PreFare preFare) {
            this.workId = workId;
            this.addresses = addresses;
            this.preFare = preFare;
        }
    }

}
