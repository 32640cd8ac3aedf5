package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.bean.PayCardBean;

/**
 * Deletes a card's binding on the payment server; the local row is deleted by the caller.
 * The address of this payment service is not part of this code, so no request is made: the task
 * answers as a failed request.
 */
public final class DeleteCardTask extends AsyncTask<PayCardBean, Void, Void> {

    @Override
    protected Void doInBackground(PayCardBean... cards) {
        return null;
    }
}
