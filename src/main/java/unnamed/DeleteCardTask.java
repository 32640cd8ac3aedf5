package unnamed;

import android.os.AsyncTask;

import com.energyworldlmited.save.R;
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
            param.put("card_id", cards[0].getId());
            param.put("phone", app.regionInfo.phone);
            param.put("appId", app.getString(R.string.appTypeNew));
            param.put("os_type", "android");
            request.url = "https://paycenter.example/payCenter/cgi/get.do/deleteCard";
            request.post(param.toString(), HttpRequest.JSON_MEDIA_TYPE);
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
        return null;
    }
}
