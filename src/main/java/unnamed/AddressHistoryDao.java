package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Pair;

import com.obtetec.gettaxi.data.Address;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The addresses the member has used (table HistoryLocation), each with the canned driver message
 * and memo it was sent with. Rows are matched by their display text ("full"). BaseDbHelper
 * creates the table.
 */
public final class AddressHistoryDao extends BaseContextHolder {
    public static final String TABLE = "HistoryLocation";
    /**
     * Order matters: reads use index 2 for the address JSON, 3 for cannedMsg and 4 for memo.
     */
    public static final String[] columns = new String[]{"id", "full", "address", "cannedMsg", "memo", "time"};

    public AddressHistoryDao(Context context) {
        super(context);
    }

    /**
     * Every call adds a new row, even for a display text already stored. Reads return the newest
     * by id first.
     */
    public final void insertHistory(String cannedMsg, String memo, Address address) {
        try {
            ContentValues values = new ContentValues();
            values.put("full", address.getDisplay());
            values.put("address", address.toJson().toString());
            // Null texts are stored as "".
            values.put("cannedMsg", cannedMsg != null ? cannedMsg : "");
            values.put("memo", memo != null ? memo : "");
            // Milliseconds since the epoch. Reads sort by id, not by time.
            values.put("time", System.currentTimeMillis());
            this.database.insert(TABLE, null, values);
        } catch (Exception ex) {
            CrashlyticsLogger.logDefault();
        }
    }

    /** Rewrites the stored address of every row with the same display text. */
    public final void update(Address address) {
        try {
            ContentValues values = new ContentValues();
            values.put("address", address.toJson().toString());
            // Only the JSON column changes. full, cannedMsg and memo stay, and every row with the
            // same display text is rewritten.
            this.database.update(TABLE, values, "full=?", new String[]{address.getDisplay()});
        } catch (Exception ex) {
            CrashlyticsLogger.logDefault();
        }
    }

    public final void updateHistory(Address address) {
        update(address);
    }

    /** The newest row with this display text as (address, canned message), or null when none. */
    public final Pair<Address, String> findByDisplay(String display) {
        Cursor cursor = null;
        try {
            // Sorting by "id DESC" makes moveToFirst the newest row.
            cursor = this.database.query(TABLE, columns, "full=?", new String[]{display}, null, null, "id DESC");
            if (cursor.moveToFirst()) {
                // A null cannedMsg is passed through as is, unlike in getAllHistory.
                return new Pair<>(Address.fromJson(new JSONObject(cursor.getString(2))), cursor.getString(3));
            }
        } catch (Exception ex) {
            CrashlyticsLogger.logDefault();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Also null after a query or JSON error.
        return null;
    }

    /** Every row, newest first; rows with bad JSON are skipped. */
    public final ArrayList<AddressEntry<Address, String, String>> getAllHistory() {
        ArrayList<AddressEntry<Address, String, String>> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = this.database.query(TABLE, columns, null, null, null, null, "id DESC");
            while (cursor.moveToNext()) {
                // The per-row catch skips a bad row instead of ending the whole list.
                try {
                    Address address = Address.fromJson(new JSONObject(cursor.getString(2)));
                    String cannedMsg = cursor.getString(3);
                    String memo = cursor.getString(4);
                    list.add(new AddressEntry<>(address, cannedMsg != null ? cannedMsg : "", memo != null ? memo : ""));
                } catch (Exception ex) {
                    CrashlyticsLogger.logDefault();
                }
            }
        } catch (Exception ex) {
            // A failed query returns whatever was read so far, possibly an empty list.
            CrashlyticsLogger.logDefault();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
