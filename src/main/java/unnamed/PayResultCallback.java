package unnamed;

import com.obtetec.gettaxi.pay.PayMpayConfirmV2;

import org.json.JSONObject;

/**
 * Takes the pay center's record of a paid work. When the recorded amount differs from the price
 * the confirm screen stored, the work's history row takes the recorded amount.
 */
public final class PayResultCallback implements ResultCallback5<Object> {
    public final PayMpayConfirmV2 activity;
    /** The price written to the history row; one element, updated to the recorded amount. */
    public final int[] price;
    public final String qrId;
    public final String payMethod;

    public PayResultCallback(PayMpayConfirmV2 activity, int[] price, String qrId, String payMethod) {
        this.activity = activity;
        this.price = price;
        this.qrId = qrId;
        this.payMethod = payMethod;
    }

    @Override
    public void onResult(Object result) {
        // No reply, a non-JSON reply, or an empty or non-numeric amt leaves both the price and the
        // history untouched.
        if (!(result instanceof JSONObject)) {
            return;
        }
        String amount = ((JSONObject) result).optString("amt");
        if (amount.length() == 0) {
            return;
        }
        int recorded;
        try {
            recorded = Integer.parseInt(amount);
        } catch (NumberFormatException e) {
            return;
        }
        // The row is written only when the amounts differ. For example, a stored 150 and a
        // recorded 180 set price[0] to 180 and update the row.
        if (recorded == price[0]) {
            return;
        }
        price[0] = recorded;
        HistoryDao historyDao = new HistoryDao(activity);
        historyDao.open();
        historyDao.updatePriceAndPayMethod(recorded, qrId, payMethod);
        historyDao.close();
    }
}
