package unnamed;

import android.os.AsyncTask;

/**
 * Uploads the paid amount of a work; the callback receives null when there is no answer.
 * The address of this payment service is not part of this code, so no request is made: the task
 * answers as a failed request.
 */
public final class WidEcidTask extends AsyncTask<WidEcidTask.Params, Void, Object> {

    public static final class Params {
        public final String wid;

        public Params(String wid) {
            this.wid = wid;
        }
    }

    public final ResultCallback5 callback;

    public WidEcidTask(ResultCallback5 callback) {
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Params... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
