package unnamed;

import android.content.Context;

/**
 * Base of the DAOs of the app's database; callers that only need open(), database and close()
 * hold a DAO as a BaseDao.
 */
public abstract class BaseDao extends BaseDbHelper {

    /**
     * Making a DAO opens nothing; open() does that.
     */
    public BaseDao(Context context) {
        super(context);
    }
}
