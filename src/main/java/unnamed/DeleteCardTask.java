package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PayCardBean;

import org.json.JSONObject;

/**
 * Deletes a card's binding on the payment server; the local row is deleted by the caller.
 */
public final class DeleteCardTask extends AsyncTask<PayCardBean, Void, Void> {

    @Override
    protected Void doInBackground(PayCardBean... cards) {
        HttpRequest request = new HttpRequest();
        try {
            TaxiApp app = TaxiApp.getInstance();
            JSONObject param = new JSONObject();
            param.put("Memid", app.regionInfo.shortPhone);
            // Only the first card is sent, and any further cards are ignored.
            param.put("CardKey", cards[0].getCardKey());
            param.put("CardToken", cards[0].getCardToken());
            request.url = "https://paycenter.example/payCenter/cgi/get.do/deleteCard";
            // The answer is not read. The task always gives null, so the caller cannot tell a
            // success from a failure.
            request.post(param.toString(), HttpRequest.JSON_MEDIA_TYPE);
        } catch (Exception e) {
            // A failure is only logged.
            CrashlyticsLogger.logDefault();
        }
        return null;
    }
}
