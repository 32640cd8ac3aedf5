package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.data.Address;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the favorites of the older userLoc.db so FavoriteDao can move them into the favorite
 * table. Any table of that database with "name" and "address" columns is read; the address is
 * either Address JSON or plain text, with the point from "lat"/"lng" columns when there are any.
 */
public final class LegacyFavoriteDao {
    public OpenHelper helper;
    public SQLiteDatabase database;

    public final ArrayList<FavoriteBean> getFavorites() {
        ArrayList<FavoriteBean> list = new ArrayList<>();
        // With no database opened the list is empty, so the move has nothing to do.
        if (database == null) {
            return list;
        }
        ArrayList<String> tables = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The sqlite_% pattern skips SQLite's own tables such as sqlite_sequence; both values
            // are bound arguments.
            cursor = database.rawQuery("select name from sqlite_master where type=? and name not like ?",
                    new String[]{"table", "sqlite_%"});
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        } catch (Exception e) {
            // If the table list can't be read, no favorites are returned at all.
            return list;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        for (String table : tables) {
            Cursor rows = null;
            try {
                // The name is double-quoted with inner quotes doubled, so names with spaces or
                // quotes still form a valid identifier.
                rows = database.query("\"" + table.replace("\"", "\"\"") + "\"", null, null, null, null, null, null);
                int nameIndex = rows.getColumnIndex("name");
                int addressIndex = rows.getColumnIndex("address");
                // A table without both columns is not a favorites table and is skipped.
                if (nameIndex < 0 || addressIndex < 0) {
                    continue;
                }
                // id wins over _id; with neither, idIndex is -1.
                int idIndex = rows.getColumnIndex("id") >= 0 ? rows.getColumnIndex("id") : rows.getColumnIndex("_id");
                int latIndex = rows.getColumnIndex("lat");
                int lngIndex = rows.getColumnIndex("lng");
                while (rows.moveToNext()) {
                    String name = rows.getString(nameIndex);
                    String text = rows.getString(addressIndex);
                    // Rows missing a name or an address are skipped.
                    if (name == null || text == null) {
                        continue;
                    }
                    Address address;
                    try {
                        // Text that parses as a JSON object becomes an Address; anything else
                        // falls through as plain text.
                        address = Address.fromJson(new JSONObject(text));
                    } catch (Exception notJson) {
                        LatLng point = latIndex >= 0 && lngIndex >= 0
                                ? new LatLng(rows.getDouble(latIndex), rows.getDouble(lngIndex)) : null;
                        address = new Address(text, point);
                    }
                    String id = idIndex >= 0 ? rows.getString(idIndex) : "";
                    list.add(new FavoriteBean(id, name, address));
                }
            } catch (Exception e) {
                // A failing table is logged and skipped; rows already added from it or from other
                // tables stay in the list.
                CrashlyticsLogger.logDefault();
            } finally {
                if (rows != null) {
                    rows.close();
                }
            }
        }
        return list;
    }

    /** Opens userLoc.db as it is; it creates no tables of its own. */
    public static final class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        /**
         * Left empty: a missing file gets an empty database with no tables, and getFavorites then
         * returns nothing.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
