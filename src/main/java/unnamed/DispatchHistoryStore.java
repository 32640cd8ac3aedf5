package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The older dispatchHistory.db, read once so HistoryDao can copy its trips into the History table.
 * Its trip table is the one user table of that database; rows come back with all their columns in
 * the table's own order.
 */
public final class DispatchHistoryStore {
    /**
     * Must be set before queryAll, which uses it without a null check.
     */
    public SQLiteDatabase database;

    /** Every row of the legacy trip table; throws when the database holds no table. */
    public final Cursor queryAll() {
        String table = null;
        // SQLite's internal tables and Android's android_metadata are excluded. If there are
        // several user tables, the one with the lowest rootpage is used.
        Cursor tables = database.rawQuery(
                "select name from sqlite_master where type=? and name not like ? and name<>? order by rootpage",
                new String[]{"table", "sqlite_%", "android_metadata"});
        try {
            if (tables.moveToFirst()) {
                table = tables.getString(0);
            }
        } finally {
            // Closed in finally, so the cursor is released even if reading the name throws.
            tables.close();
        }
        if (table == null) {
            throw new IllegalStateException("dispatchHistory.db has no table");
        }
        // The name is quoted with inner quotes doubled, so it reads as one identifier. Null
        // arguments return every column of every row.
        return database.query("\"" + table.replace("\"", "\"\"") + "\"", null, null, null, null, null, null);
    }

    /** Opens dispatchHistory.db as it is; it creates no tables of its own. */
    public static final class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        /**
         * Left empty so the helper never creates or changes the legacy schema.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
