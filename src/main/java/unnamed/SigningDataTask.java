package unnamed;

import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

/**
 * Fetches the data of one signing (params: company id, signing number) on the e-bill service and hands the payload, or null on failure, to the
 * callback on the UI thread.
 */
public final class SigningDataTask extends EbillQueryTask {
    /**
     * The URL is fixed. Execute passes the company id first and then the signing number.
     */
    public SigningDataTask(TaxiApp app, ResultCallback5<JSONObject> callback) {
        super(app, callback, "https://payapi.taxi.example/ebill/signing_data.php");
    }
}
