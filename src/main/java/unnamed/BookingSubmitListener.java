/*
 * Handles the submit click for the fragment's id card input. Ids that are too long get a notice
 * dialog; otherwise the id is saved for the order in the background and the screen closes.
 */
package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BookingSubmitListener implements View.OnClickListener {

    public final EditPassengerIdFragment owner;

    public BookingSubmitListener(EditPassengerIdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Ids longer than 10 characters are rejected with a notice dialog
        if (owner.idCardInput.getText().length() > 10) {
            DialogHelper.showDialogForResult(owner.activity, owner.app.getString(R.string.note),
                    owner.app.getString(R.string.booking_B330_id_card_check),
                    owner.app.getString(R.string.understand), new DismissDialogListener());
        } else {
            // The save runs on its own new single-thread executor. fetchBookingDetail and
            // popBackStackOrFinish run right after it starts, without waiting, so the refreshed
            // detail may not yet include the new id. An empty id passes the length check and is
            // saved too.
            TaxiApp taxiApp = owner.app;
            SavePassengerIdTask task = new SavePassengerIdTask();
            task.taxiApp = taxiApp;
            ExecutorService executor = Executors.newSingleThreadExecutor();
            SavePassengerIdTask.PassengerIdInfo info = new SavePassengerIdTask.PassengerIdInfo();
            info.orderNumber = owner.orderId;
            info.idCardNumber = owner.idCardInput.getText().toString();
            task.executeOnExecutor(executor, new SavePassengerIdTask.PassengerIdInfo[]{info});

            owner.controller.config.fetchBookingDetail();
            owner.popBackStackOrFinish();
        }
    }
}
