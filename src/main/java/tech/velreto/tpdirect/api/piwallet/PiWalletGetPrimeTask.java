/*
 * Parses the get-prime reply and posts exactly one event on the default bus. When the result_code
 * is accepted, it posts a success event with the prime and the content object; otherwise it posts
 * a get-prime failure event. PiWalletUtils accepts only code 0, so any other code, for example 1,
 * becomes GetPrimeFailed with the server message, which the observer reports with code -4.
 */
package tech.velreto.tpdirect.api.piwallet;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.api.piwallet.PiWalletEventObserver.PiWalletGetPrimeFailEvent;
import tech.velreto.tpdirect.api.piwallet.PiWalletEventObserver.PiWalletGetPrimeSuccessEvent;
import tech.velreto.tpdirect.model.HttpPostTask;
import tech.velreto.tpdirect.model.HttpPostTaskDto;
import tech.velreto.tpdirect.utils.eventbus.EventBus;

public class PiWalletGetPrimeTask extends HttpPostTask {

    public PiWalletGetPrimeTask(@NonNull HttpPostTaskDto dto) {
        super(dto);
    }

    @Override
    public void onPostExecute(JSONObject jo) {
        try {
            // Both fields are read before the status check, so a reply without message fails as
            // Unknown even for code 0.
            final int status = jo.getInt("result_code");
            final String msg = jo.getString("message");

            if (this.dto.getSuccessStatus() == null ||
                    this.dto.getSuccessStatus().contains(status)) {

                final JSONObject content = jo.getJSONObject("content");
                // An accepted code without content.prime throws JSONException and ends as an
                // Unknown failure.
                final String prime = content.getString("prime");

                final PiWalletGetPrimeSuccessEvent event = new PiWalletGetPrimeSuccessEvent(prime, content);

                EventBus.getDefault().post(event);

            } else {
                PiWalletGetPrimeFailEvent event = new PiWalletGetPrimeFailEvent(PiWalletGetPrimeFailEvent.FAILURE_REASON.GetPrimeFailed);
                event.setMessage(msg);

                EventBus.getDefault().post(event);
            }

        } catch (JSONException | NullPointerException e) {
            // Malformed JSON, or no result because the context is gone, becomes Unknown with the
            // exception message, also reported with code -4.
            final PiWalletGetPrimeFailEvent event = new PiWalletGetPrimeFailEvent(PiWalletGetPrimeFailEvent.FAILURE_REASON.Unknown);
            event.setMessage(e.getMessage());

            EventBus.getDefault().post(event);
        } finally {
            // Runs on every path, so the dto is released after the reply is handled.
            this.dto = null;
        }
    }
}
