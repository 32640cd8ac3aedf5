/*
 * Room statement that sets schedule_requested_at on one workspec row: bind the time to argument 1
 * and the id to argument 2 before executing.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateScheduleTimeQuery extends SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
    }

    public UpdateScheduleTimeQuery(RoomDatabase database) {
        super(database);
    }
}
