package unnamed;

import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.FavoriteBean;

import java.util.ArrayList;

/**
 * Fetches the member's favorite places of one type ("home", "company" or "self"), as
 * {@link FavoriteTask} does, for screens that take the list through a {@link ResultCallback5};
 * the callback gets the list, or null when the fetch failed.
 */
public final class FavoriteFetchTask extends AsyncTask<String, Void, ArrayList<FavoriteBean>> {
    public final TaxiApp app;
    public final ResultCallback5 callback;

    public FavoriteFetchTask(TaxiApp app, ResultCallback5 callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final ArrayList<FavoriteBean> doInBackground(String... types) {
        // With no type argument, null is passed and all types are fetched.
        return FavoriteTask.fetch(app, types.length > 0 ? types[0] : null);
    }

    @Override
    public final void onPostExecute(ArrayList<FavoriteBean> result) {
        // Unlike FavoriteTask without a callback, nothing is stored on the phone here; storing is
        // left to the callback.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
