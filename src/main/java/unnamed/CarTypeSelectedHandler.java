/*
 * Reacts to a car type picked in the tip dialog by rebooking the owner's order with that car type.
 * onSelected looks up the car type at the picked index and starts a DoBookingWithTip task carrying
 * the order's type, its id, the car type and a fixed 0. When the task's result carries an alert,
 * the alert's title, message and button text are shown as a dialog on the owner's activity.
 */
package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.asynctask.DoBookingWithTip;

import java.util.concurrent.Executors;

public final class CarTypeSelectedHandler implements AddTipFragment.SelectionListener {
    public final BookingDetailFragment owner;

    public CarTypeSelectedHandler(BookingDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(int index) {
        // index must lie within the order's car type list, or get throws before any request
        // starts.
        String carType = (String) owner.orderDetail.getOrderData().getTipShow().getCarTypeList().get(index);
        AsyncTask<DoBookingWithTip.TipBookingRequest, Void, DoBookingWithTip.TipBookingResult> asyncTask =
                new DoBookingWithTip(owner.app, new ResultCallback5() {
                    @Override
                    public void onResult(Object result) {
                        DoBookingWithTip.TipBookingResult bookingResult =
                                (DoBookingWithTip.TipBookingResult) result;
                        // A null result, or a result without an alert, shows nothing.
                        if (bookingResult != null && bookingResult.alert != null) {
                            DoBookingWithTip.Alert alert = bookingResult.alert;
                            DialogHelper.showDialogForResult(
                                    owner.activity, alert.getTitle(),
                                    alert.getMessage(), alert.getButtonText(),
                                    new TipAlertClickListener()
                            );
                        }
                    }
                });
        // Each selection builds a new single-thread executor, so every request runs on its own
        // thread instead of a shared pool.
        asyncTask.executeOnExecutor(Executors.newSingleThreadExecutor(),
                new DoBookingWithTip.TipBookingRequest(
                        owner.orderDetail.getOrderData().getOrderType(),
                        owner.orderDetail.getOrderData().getId(),
                        carType,
                        0));
    }
}
