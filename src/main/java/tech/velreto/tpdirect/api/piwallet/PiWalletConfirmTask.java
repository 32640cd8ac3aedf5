/*
 * Parses the server reply to a pi wallet confirm request and posts exactly one event on the
 * default bus: a TPDPiWalletResult on success, or a confirm failure event otherwise. A reply
 * counts as success when the dto's success status list is null or contains its result_code.
 * PiWalletEventObserver then passes the event on to the merchant's listener. The dto is cleared
 * after the reply is handled, so onPostExecute serves one reply per task.
 */
package tech.velreto.tpdirect.api.piwallet;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDPiWalletResult;
import tech.velreto.tpdirect.api.piwallet.PiWalletEventObserver.PiWalletConfirmFailureEvent;
import tech.velreto.tpdirect.model.HttpPostTask;
import tech.velreto.tpdirect.model.HttpPostTaskDto;
import tech.velreto.tpdirect.utils.SDKLog;
import tech.velreto.tpdirect.utils.eventbus.EventBus;

public class PiWalletConfirmTask extends HttpPostTask {

    public PiWalletConfirmTask(HttpPostTaskDto dto) {
        super(dto);
    }

    @Override
    public void onPostExecute(JSONObject jo) {
        try {
            // Both fields are read before the status check, so a reply without message ends as
            // Unknown even when result_code is a success code.
            final int status = jo.getInt("result_code");
            final String msg = jo.getString("message");

            final String tag = "PiWalletConfirmTask";
            SDKLog.d(tag, jo.toString());

            // With the codes 0 and 924 set by PiWalletUtils, a result_code of 924 is also parsed
            // as success. Any other code, for example 500, posts ConfirmPiWalletFailure.
            if (this.dto.getSuccessStatus() == null ||
                    this.dto.getSuccessStatus().contains(status)) {

                // A missing content object, or any of its four fields being absent, throws
                // JSONException and lands in the Unknown branch.
                final JSONObject content = jo.getJSONObject("content");

                SDKLog.d(tag, content.toString());

                final int txStatus = content.getInt("status");
                final String recTradeId = content.getString("rec_trade_id");
                final String bankTransactionId = content.getString("bank_transaction_id");
                final String orderNumber = content.getString("order_number");

                final TPDPiWalletResult result = new TPDPiWalletResult(txStatus
                        , recTradeId
                        , bankTransactionId
                        , orderNumber);

                EventBus.getDefault().post(result);
            } else {
                postConfirmFailure(msg, PiWalletConfirmFailureEvent.FAILURE_REASON.ConfirmPiWalletFailure);
            }
        } catch (JSONException | NullPointerException e) {
            // Also reached with no result at all, when the context is gone.
            postConfirmFailure(e.getMessage(), PiWalletConfirmFailureEvent.FAILURE_REASON.Unknown);
        } finally {
            // Runs on every path, so the dto and its weak context are dropped once the reply is
            // handled.
            this.dto = null;
        }
    }

    private void postConfirmFailure(String message, PiWalletConfirmFailureEvent.FAILURE_REASON reason) {
        final PiWalletConfirmFailureEvent event = new PiWalletConfirmFailureEvent(reason);
        event.setMessage(message);

        EventBus.getDefault().post(event);
    }
}
