/*
 * Stores named favorite addresses in a SQLite table, with each address held as JSON text in the
 * address column. createTableAndMigrate runs against a database handle during schema setup: it
 * creates the table, then copies the entries from the older userLoc.db store, and swallows any
 * failure so setup continues. The instance methods use the database field held by the base class.
 * Reads rebuild a FavoriteBean from the id, name and parsed address columns, and failures are
 * logged and turned into null, false or a silent no-op.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.data.Address;

import org.json.JSONObject;

public final class FavoriteDao extends BaseContextHolder {

    /**
     * Column order matters: both readers index cursor columns 0, 1 and 2 as id, name and JSON
     * address.
     */
    public static final String[] columns = new String[]{"id", "name", "address"};

    public FavoriteDao(Context context) {
        super(context);
    }

    public static void createTableAndMigrate(SQLiteDatabase db) {
        // The unique name constraint makes a second row with an existing name fail;
        // SQLiteDatabase.insert reports that by returning -1 rather than throwing, so migrated
        // duplicates are skipped.
        db.execSQL("create table if not exists favorite(" +
                "id             INTEGER primary key autoincrement," +
                "name           TEXT not null unique," +
                "address        TEXT not null" +
                ");");
        try {
            Context context = TaxiApp.appContext;
            LegacyFavoriteDao oldDao = new LegacyFavoriteDao();
            // Opens the legacy store at schema version 2 through its own helper; the legacy DAO
            // reads its helper and database fields directly, so both are set before getFavorites
            // is called.
            LegacyFavoriteDao.OpenHelper helper = new LegacyFavoriteDao.OpenHelper(context, "userLoc.db", null, 2);
            oldDao.helper = helper;
            // A writable handle is preferred; if opening it throws, a read-only handle is still
            // enough to read the rows for copying.
            try {
                oldDao.database = helper.getWritableDatabase();
                DebugLog.log("open writable\n");
            } catch (SQLiteException e) {
                oldDao.database = helper.getReadableDatabase();
                DebugLog.log("open readable\n");
            }
            for (FavoriteBean b : oldDao.getFavorites()) {
                ContentValues cv = new ContentValues();
                cv.put("name", b.getName());
                cv.put("address", b.getAddress().toJson().toString());
                db.insert("favorite", null, cv);
            }
            oldDao.database.close();
        } catch (Exception ex) {}
    }

    /**
     * Since names are unique, at most one row can match. Returns null when no row matches or when
     * the query or the JSON parse throws; the finally block closes the cursor on every path,
     * including the early returns.
     */
    public final FavoriteBean findByName(String name) {
        Cursor cursor = null;
        try {
            cursor = this.database.query(
                "favorite", 
                columns, 
                "name=?",
                new String[]{name}, 
                null, null, null);

            if (cursor.moveToFirst()) {
                FavoriteBean b = new FavoriteBean(
                    cursor.getString(0), 
                    cursor.getString(1), 
                    Address.fromJson(new JSONObject(cursor.getString(2))));
                return b;
            } 
        } catch (Exception exception1) {
            CrashlyticsLogger.logDefault();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Scans the rows in query order and returns the first one whose parsed address display text
     * equals displayText. A row with malformed JSON is logged and skipped instead of ending the
     * scan. Returns null when nothing matches, the table is empty, or the query itself fails.
     */
    public final FavoriteBean findByDisplayName(String displayText) {
        Cursor cursor = null;
        try {
            cursor = this.database.query(
                "favorite", 
                columns, 
                null, null, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    FavoriteBean b;
                    try {
                        Address addr = Address.fromJson(new JSONObject(cursor.getString(2)));
                        if (addr.getDisplay().equals(displayText)) {
                            b = new FavoriteBean(
                                cursor.getString(0),
								cursor.getString(1),
								Address.fromJson(new JSONObject(cursor.getString(2))));

                            return b;
                        }
                    } catch (Exception ex) { 
                        CrashlyticsLogger.logDefault();
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            CrashlyticsLogger.logDefault();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Exceptions, such as one from a null address, are logged and dropped, so callers get no
     * signal that nothing was stored; a name clash makes insert return -1 without an exception.
     */
    public final void insert(String name, Address address) {
        try {
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("address", address.toJson().toString());
            this.database.insert("favorite", null, values);
        } catch (Exception ex) {
            CrashlyticsLogger.logDefault();
        }
    }

    /**
     * Rewrites both the name and the address of the row with the given id. Returns false only when
     * building the values or the update call throws.
     */
    public final boolean update(String id, String newName, Address newAddress) {
        int result = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("name", newName);
            values.put("address", newAddress.toJson().toString());
            result = this.database.update(
                "favorite", values, 
                "id=?", new String[]{id});
        } catch (Exception ex) {
            CrashlyticsLogger.logDefault();
            return false;
        }
        return result >= 0;
    }
}
