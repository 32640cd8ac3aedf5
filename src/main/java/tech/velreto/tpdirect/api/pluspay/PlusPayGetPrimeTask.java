/*
 * Parses the reply of the get-prime request. It posts either a PlusPayGetPrimeSuccessEvent with
 * the prime and the content object, or a PlusPayGetPrimeFailEvent, on the default EventBus for
 * PlusPayEventObserver to turn into callbacks.
 */
package tech.velreto.tpdirect.api.pluspay;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.model.HttpPostTask;
import tech.velreto.tpdirect.model.HttpPostTaskDto;
import tech.velreto.tpdirect.utils.eventbus.EventBus;

public class PlusPayGetPrimeTask extends HttpPostTask {
    public PlusPayGetPrimeTask(@NonNull HttpPostTaskDto dto) {
        super(dto);
    }

    @Override
    public void onPostExecute(JSONObject jsonObject) {
        try {
            int resultCode = jsonObject.getInt("result_code");
            String resultMessage = jsonObject.getString("message");
            // A null success list counts as success, the same rule as the confirm task written the
            // other way round. With the list from PlusPayUtils, only result_code 0 passes. Any
            // other code, such as 1, posts GetPrimeFailed with the server message, which the
            // observer reports as -4.
            if (dto.getSuccessStatus() == null ||
                    dto.getSuccessStatus().contains(resultCode)) {
                // API success
                JSONObject content = jsonObject.getJSONObject("content");
                // A success reply without content or prime throws into the catch and ends as
                // Unknown.
                String prime = content.getString("prime");
                PlusPayEventObserver.PlusPayGetPrimeSuccessEvent event =
                        new PlusPayEventObserver.PlusPayGetPrimeSuccessEvent(
                                prime,
                                content);
                EventBus.getDefault().post(event);
            } else {
                // API failure
                PlusPayEventObserver.PlusPayGetPrimeFailEvent failure =
                        new PlusPayEventObserver.PlusPayGetPrimeFailEvent(
                                PlusPayEventObserver.PlusPayGetPrimeFailEvent.FAILURE_REASON.GetPrimeFailed);
                failure.setMessage(resultMessage);
                EventBus.getDefault().post(failure);
            }
        } catch (JSONException | NullPointerException e) {
            // Any JSON error in the reply, including a missing result_code or message, or no reply
            // because the context is gone, becomes an Unknown failure.
            PlusPayEventObserver.PlusPayGetPrimeFailEvent failure =
                    new PlusPayEventObserver.PlusPayGetPrimeFailEvent(
                            PlusPayEventObserver.PlusPayGetPrimeFailEvent.FAILURE_REASON.Unknown);
            failure.setMessage(e.getMessage());
            EventBus.getDefault().post(failure);
        } finally {
            // Cleared on every path, so the finished task holds no request data.
            dto = null;
        }
    }
}
