package unnamed;

import android.content.Context;

/**
 * Direct access to the app's database (the tables of WorkDao, HistoryDao, ...) for a single
 * update: open(), database, close().
 */
public final class TaxiDbHelper extends BaseDbHelper {
    /**
     * Callers pair open() with close() around each single update.
     */
    public TaxiDbHelper(Context context) {
        super(context);
    }
}
