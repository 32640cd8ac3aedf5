/*
 * Reads the JSON reply of a get-prime request and posts an AtomePayGetPrimeSuccessEvent carrying
 * the prime and the content object when the result code passes, or an AtomePayGetPrimeFailEvent
 * otherwise. A missing field or any other exception is posted with reason Unknown and the
 * exception message.
 */
package tech.velreto.tpdirect.api.atomepay;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import tech.velreto.tpdirect.model.HttpPostTask;
import tech.velreto.tpdirect.model.HttpPostTaskDto;
import tech.velreto.tpdirect.utils.eventbus.EventBus;

public class AtomePayGetPrimeTask extends HttpPostTask {
	public AtomePayGetPrimeTask(@NonNull HttpPostTaskDto dto) {
		super(dto);
	}

	@Override
	public void onPostExecute(JSONObject resultJO) {
		try {
			int result_code = resultJO.getInt("result_code");
			String message = resultJO.getString("message");
			// A null success list accepts every code; with primeSuccessStatus only 0 passes, and
			// any other code becomes GetPrimeFailed carrying the server's message.
			if (null == dto.getSuccessStatus() || dto.getSuccessStatus().contains(result_code)) {
				JSONObject contentJO = resultJO.getJSONObject("content");
				String prime = contentJO.getString("prime");
				AtomePayEventObserver.AtomePayGetPrimeSuccessEvent event = new AtomePayEventObserver.AtomePayGetPrimeSuccessEvent(prime, contentJO);
				EventBus.getDefault().post(event);
			} else {
				AtomePayEventObserver.AtomePayGetPrimeFailEvent event = new AtomePayEventObserver.AtomePayGetPrimeFailEvent(AtomePayEventObserver.AtomePayGetPrimeFailEvent.FAILURE_REASON.GetPrimeFailed);
				event.setMessage(message);
				EventBus.getDefault().post(event);
			}
		} catch (Exception e) {
			AtomePayEventObserver.AtomePayGetPrimeFailEvent event = new AtomePayEventObserver.AtomePayGetPrimeFailEvent(AtomePayEventObserver.AtomePayGetPrimeFailEvent.FAILURE_REASON.Unknown);
			event.setMessage(e.getMessage());
			EventBus.getDefault().post(event);
		} finally {
			dto = null;
		}

	}
}
