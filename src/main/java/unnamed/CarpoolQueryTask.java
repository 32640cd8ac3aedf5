package unnamed;

import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

/**
 * Looks up the carpool riders of a signing (params: company id, signing number) on the e-bill service and hands the payload, or null on failure, to the
 * callback on the UI thread.
 */
public final class CarpoolQueryTask extends EbillQueryTask {
    public CarpoolQueryTask(TaxiApp app, ResultCallback5<JSONObject> callback) {
        // Only the endpoint is chosen here. EbillQueryTask makes the request and calls the
        // callback.
        super(app, callback, "https://payapi.taxi.example/ebill/carpool_query.php");
    }
}
