/*
 * Dialog listener that, on click, fills the app's shared couponState PaymentRequest with a tip
 * payment for the rated trip. It then starts a PaymentTask whose result goes to
 * TipPaymentCallback. It dismisses the dialog first and creates couponState if it is absent. The
 * car number and mid come from dispatchWork when it is non-null, and from the ride history
 * otherwise.
 */
package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.callcar.Rating;
import com.obtetec.gettaxi.data.Work;

import java.util.concurrent.Executors;

public final class TipConfirmListener implements DialogInterface.OnClickListener {
    public final Rating rating;

    public TipConfirmListener(Rating rating) {
        this.rating = rating;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Rating rating = this.rating;
        int defaultValue = Rating.defaultValue;
        if (rating.app.couponState == null) {
            rating.app.couponState = new PaymentRequest();
        }
        PaymentRequest paymentRequest = rating.app.couponState;
        Work work = rating.dispatchWork;
        // With dispatchWork present, the sid is the car's getCarNo5 value; otherwise it is the
        // history's mvpn.
        paymentRequest.setSid(work != null ? work.getCarInfo().getCarNo5() : rating.history.getMvpn());
        rating.app.couponState.dphwid = rating.workId;
        // encode is fixed at "3" and fareLabel at "tip"; workId serves as both dphwid and the QR
        // id, and spareValue becomes the amount string.
        rating.app.couponState.encode = "3";
        rating.app.couponState.setQrId(rating.workId);
        rating.app.couponState.setAmount(String.valueOf(rating.spareValue));
        rating.app.couponState.fareLabel = "tip";
        PaymentRequest paymentRequest2 = rating.app.couponState;
        Work work2 = rating.dispatchWork;
        paymentRequest2.mid = work2 != null ? work2.getCarInfo().getMid() : rating.history.getMid();
        rating.app.couponState.mpayMethod = rating.payMethod;
        rating.app.couponState.payCard = rating.payCard;
        // Each click creates a new single-thread executor to run the payment task.
        new PaymentTask(rating.app, new TipPaymentCallback(rating)).executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
    }
}
