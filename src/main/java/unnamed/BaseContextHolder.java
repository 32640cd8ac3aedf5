package unnamed;

import android.content.Context;

/**
 * Base of the table DAOs (WorkDao, HistoryDao, AddressHistoryDao, FavoriteDao), each made from a
 * context.
 */
public abstract class BaseContextHolder extends BaseDao {

    /**
     * Only passes the context on. The database opens later, in open().
     */
    public BaseContextHolder(Context context) {
        super(context);
    }
}
