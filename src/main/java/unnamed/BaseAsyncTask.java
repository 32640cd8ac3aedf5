package unnamed;

import android.os.AsyncTask;

/**
 * Base of the app's background requests. Subclasses run their request in doInBackground and hand
 * the result to their callback in onPostExecute.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
