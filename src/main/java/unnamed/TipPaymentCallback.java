package unnamed;

import android.content.Intent;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcar.Rating;
import com.obtetec.gettaxi.pay.PayMpayConfirmV2;

/**
 * Answer of the pay center to the tip on the rating screen (the payment request with subject
 * "tip"): with the tip's own payment id (ecid) on the app's payment request, the payment's confirm
 * opens in tip mode with the method and card chosen on the rating screen; its OK result (request 2)
 * submits the rating. A message from the pay center, or the note that none came, is shown instead.
 */
public final class TipPaymentCallback implements ResultCallback5<PaymentTask.MessageResult> {
    public final Rating rating;

    public TipPaymentCallback(Rating rating) {
        this.rating = rating;
    }

    @Override
    public void onResult(PaymentTask.MessageResult result) {
        if (rating.isFinishing()) {
            return;
        }
        if (result == null || result.message.length() > 0) {
            DialogHelper.showDialogForResult(rating, rating.app.getString(R.string.note),
                    result == null ? rating.app.getString(R.string.no_resp) : result.message,
                    rating.app.getString(R.string.ok), new DismissOnClickListener());
            return;
        }
        PaymentRequest tip = rating.app.couponState;
        Intent intent = new Intent(rating, PayMpayConfirmV2.class);
        intent.putExtra("mpaymethod", tip.mpayMethod);
        intent.putExtra("encode", tip.encode);
        intent.putExtra("qrid", tip.qrId);
        intent.putExtra("card", tip.payCard);
        intent.putExtra("sid", tip.sid);
        intent.putExtra("amt", tip.amount);
        intent.putExtra("dphwid", tip.dphwid);
        intent.putExtra("isTips", true);
        rating.startActivityForResult(intent, 2);
    }
}
