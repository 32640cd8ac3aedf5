/*
 * Turns the JSON reply of the confirm request into events on the default EventBus. A result_code
 * outside the dto's success list posts a PlusPayConfirmFailureEvent with ConfirmPlusPayFailure and
 * the server message. Otherwise the content fields become a TPDPlusPayResult, which is posted for
 * PlusPayEventObserver to hand to the result listener. Parse errors post an Unknown failure that
 * carries the exception message.
 */
package tech.velreto.tpdirect.api.pluspay;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.model.HttpPostTask;
import tech.velreto.tpdirect.model.HttpPostTaskDto;
import tech.velreto.tpdirect.utils.SDKLog;
import tech.velreto.tpdirect.utils.eventbus.EventBus;

public class PlusPayConfirmTask extends HttpPostTask {
    private static final String TAG = PlusPayConfirmTask.class.getSimpleName();

    public PlusPayConfirmTask(HttpPostTaskDto httpPostTaskDto) {
        super(httpPostTaskDto);
    }

    @Override
    public void onPostExecute(JSONObject jsonObject) {
        try {
            // Both result_code and message are read before the status check, so a reply missing
            // either one goes to the catch as Unknown rather than ConfirmPlusPayFailure.
            int resultCode = jsonObject.getInt("result_code");
            String resultMessage = jsonObject.getString("message");

            SDKLog.d(TAG, "json result: " + jsonObject.toString());
            // A null success list accepts every code. With the list from
            // PlusPayUtils.confirmPlusPay, codes 0 and 924 pass, while a code such as 500 posts
            // ConfirmPlusPayFailure.
            if (dto.getSuccessStatus() != null &&
                    !dto.getSuccessStatus().contains(resultCode)) {
                // API failure
                postConfirmFailure(resultMessage, PlusPayEventObserver.PlusPayConfirmFailureEvent.FAILURE_REASON.ConfirmPlusPayFailure);
                return;
            }

            // A passing reply with no content, or with any of the four fields missing, throws into
            // the catch and ends as Unknown.
            JSONObject content = jsonObject.getJSONObject("content");

            int status = content.getInt("status");
            String rec_trade_id = content.getString("rec_trade_id");
            String bank_transaction_id = content.getString("bank_transaction_id");
            String order_number = content.getString("order_number");

            TPDPlusPayResult tpdPlusPayResult = new TPDPlusPayResult(status, rec_trade_id, bank_transaction_id, order_number);

            EventBus.getDefault().post(tpdPlusPayResult);
        } catch (JSONException | NullPointerException e) {
            // Also reached with no result at all, when the context is gone.
            postConfirmFailure(e.getMessage(), PlusPayEventObserver.PlusPayConfirmFailureEvent.FAILURE_REASON.Unknown);
        } finally {
            // The finally block runs on every path, so the task keeps no request data after it
            // handles one reply.
            dto = null;
        }
    }

    private void postConfirmFailure(String resultMessage, PlusPayEventObserver.PlusPayConfirmFailureEvent.FAILURE_REASON reason) {
        PlusPayEventObserver.PlusPayConfirmFailureEvent failure = new PlusPayEventObserver.PlusPayConfirmFailureEvent(reason);
        failure.setMessage(resultMessage);
        EventBus.getDefault().post(failure);
    }

}
