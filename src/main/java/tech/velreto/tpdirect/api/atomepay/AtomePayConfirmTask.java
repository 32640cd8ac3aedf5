/*
 * Reads the JSON reply of a confirm request and posts one event on the default EventBus. A
 * TPDAtomePayResult built from the reply's content is posted when the result code counts as
 * success; otherwise a ConfirmAtomePayFailureEvent is posted.
 */
package tech.velreto.tpdirect.api.atomepay;

import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDAtomePayResult;
import tech.velreto.tpdirect.model.HttpPostTask;
import tech.velreto.tpdirect.model.HttpPostTaskDto;
import tech.velreto.tpdirect.utils.eventbus.EventBus;

public class AtomePayConfirmTask extends HttpPostTask {
	public AtomePayConfirmTask(HttpPostTaskDto dto) {
		super(dto);
	}

	@Override
	public void onPostExecute(JSONObject resultJO) {
		try {
			// Both fields are read before the success check, so a reply lacking either one goes to
			// the catch block as an Unknown failure, even when its code would pass.
			int result_code = resultJO.getInt("result_code");
			String message = resultJO.getString("message");

			// A null success list accepts every code; with AtomePayUtil.confirmSuccessStatus,
			// codes 0 and 924 pass, while 1 posts ConfirmAtomeFailure with the server message.
			if (null == dto.getSuccessStatus() || dto.getSuccessStatus().contains(result_code)) {
				JSONObject paymentObj = resultJO.getJSONObject("content");

				int status = paymentObj.getInt("status");
				String rec_trade_id = paymentObj.getString("rec_trade_id");
				String bank_transaction_id = paymentObj.getString("bank_transaction_id");
				String order_number = paymentObj.getString("order_number");

				TPDAtomePayResult tpdAtomePayResult =
						new TPDAtomePayResult(status, rec_trade_id, bank_transaction_id, order_number);

				EventBus.getDefault().post(tpdAtomePayResult);
			} else {
				AtomePayEventObserver.ConfirmAtomePayFailureEvent event = new AtomePayEventObserver.ConfirmAtomePayFailureEvent(AtomePayEventObserver.ConfirmAtomePayFailureEvent.FAILURE_REASON.ConfirmAtomeFailure);
				event.setMessage(message);
				EventBus.getDefault().post(event);
			}
		} catch (Exception e) {
			AtomePayEventObserver.ConfirmAtomePayFailureEvent event = new AtomePayEventObserver.ConfirmAtomePayFailureEvent(AtomePayEventObserver.ConfirmAtomePayFailureEvent.FAILURE_REASON.Unknown);
			event.setMessage(e.getMessage());
			EventBus.getDefault().post(event);
		} finally {
			// Cleared in every outcome, so the task holds no request data after handling one
			// reply.
			dto = null;
		}
	}
}
