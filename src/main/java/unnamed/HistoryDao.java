/*
 * Keeps a per-trip record table called History in SQLite and converts rows to and from History
 * objects. The two static methods take a database handle directly: one creates the table and
 * copies rows from the older dispatchHistory.db store, and the other fills the point column for
 * rows that have only separate latitude and longitude values. The instance methods work on the
 * inherited database field. The four readers share one positional column list and one History
 * constructor mapping, and they only see rows with valid=1. insertInvalid hides a trip until
 * updateFromWork sets valid to 1, while insertValid shows it at once. Every per-trip update is
 * keyed by workId, which the schema declares unique and not null.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.History;
import com.obtetec.gettaxi.data.Work;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

/**
 * The instance methods use a database field that is not declared here, so it comes from
 * BaseContextHolder. Most update methods catch and drop every exception, so a failed write leaves
 * the row as it was and gives the caller no signal.
 */
public final class HistoryDao extends BaseContextHolder {

    public HistoryDao(Context context) {
        super(context);
    }

    /**
     * Reads latitude and longitude from the same History and
     * writes into History.point in JSON format.
     */
    public static void migrateLatLngToPoints(SQLiteDatabase database) {
        // The whole loop runs inside one try with no transaction. An exception partway through
        // stops the remaining rows, and rows already updated keep their new point value.
        try {
            // Only rows whose point is NULL or empty are selected. Rows that already have a point
            // are never rewritten, so running this again only touches rows that are still
            // unconverted.
            Cursor cursor = database.query("History", new String[] {
                    "id", "origAddr", "origLat", "origLng",
                    "destAddr", "destLat", "destLng" },
                    "point IS NULL OR point=''",
                    null, null, null, null);
            // An empty result skips the loop. The getCount check and moveToFirst together make
            // sure the do/while never reads from an empty cursor.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    // A coordinate of exactly 0 in either latitude or longitude makes that end
                    // count as missing. For example, origLat 25.03 with origLng 0 gives a null
                    // origin.
                    LatLng origin = (cursor.getDouble(2) == 0 || cursor.getDouble(3) == 0) ?
                            null : new LatLng(cursor.getDouble(2), cursor.getDouble(3));
                    LatLng destination = (cursor.getDouble(5) == 0 || cursor.getDouble(6) == 0) ?
                            null : new LatLng(cursor.getDouble(5), cursor.getDouble(6));
                    // The list order is significant: the origin is always added first and the
                    // destination second, so the JSON holds [origin] or [origin, destination].
                    ArrayList<Address> points = new ArrayList<Address>(2);
                    // A row is written only when it has both an origin address and an origin
                    // coordinate. Otherwise point stays empty and the row is selected again on the
                    // next run. A destination with no origin is dropped.
                    if (cursor.getString(1).length() > 0 && origin != null) {
                        points.add(new Address(cursor.getString(1), origin));
                        if (cursor.getString(4).length() > 0 && destination != null) {
                            points.add(new Address(cursor.getString(4), destination));
                        }
                        ContentValues values = new ContentValues();
                        // Address.ArrayToJson writes the same format that the readers later parse
                        // back with Address.ArrayFromJson from column 26.
                        values.put("point", Address.ArrayToJson(points).toString());
                        // The update is keyed by the primary key id, so it changes exactly the row
                        // under the cursor.
                        database.update("History", values, "id=?", new String[] {
                                cursor.getString(0) });
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A failure is logged and then swallowed, so the caller cannot tell a partial
            // migration from a complete one.
            CrashlyticsLogger.logDefault();
        }
    }

    /**
     * Creates the History table when it is absent, then copies every row that the legacy
     * DispatchHistoryStore returns into it. The table creation runs outside the try, so an error
     * there reaches the caller, while any error during the import is silently ignored.
     */
    public static void createAndImportLegacy(SQLiteDatabase database) {
        // Several schema defaults matter to other methods. valid defaults to 0, which hides a row
        // from every reader, and state defaults to -1, which countRecent still counts. driverImg
        // has NONE affinity, so PNG bytes are stored unchanged. Any column an insert omits takes
        // these defaults.
        database.execSQL("create table if not exists History(id                            INTEGER primary key autoincrement,workId                        TEXT unique not null,createTime                    INTEGER,csPhone                       TEXT,valid                         INTEGER default 0,state                         INTEGER default -1,newComplaintCount             INTEGER default 0,origAddr                      TEXT default '',origLat                       REAL,origLng                       REAL,destAddr                      TEXT default '',destLat                       REAL,destLng                       REAL,point                         TEXT,dispCannedMsg                 TEXT default '',dispMemo                      TEXT default '',drvDisplay                    TEXT default '',mid                           TEXT default '',driver                        TEXT default '\u9ec3\u8272\u8a08\u7a0b\u8eca',mvpn                          TEXT default '',driverImg                     NONE,score                         TEXT,rating                        INTEGER default 0,cannedMsg                     TEXT default '',comment                       TEXT default '',emailAgree                    INTEGER default 0,memo                          TEXT default '',price                         INTEGER default 0,paymethod                     TEXT default '',callCarTips                   INTEGER default 0,tips                          INTEGER default 0,readOnly                      INTEGER default 0,isSpecifyDrv                  INTEGER default 0,isBlackDriver                 INTEGER default 0,ratingTypeId                  TEXT default '',ratingRecallId                TEXT default '',newComplaintLostComment       TEXT default '',newComplaintLostRecallId      TEXT default '',newComplaintDriverMode        TEXT default '',newComplaintDriverComment     TEXT default '',newComplaintDriverTypeId      TEXT default '',newComplaintDriverRecallId    TEXT default '',isHide                        INTEGER default 0,afltid                        TEXT default '',conditionVertical             INTEGER default 0,coupon                        TEXT default '',carClass                      TEXT default '',groupId                       TEXT default '',isContactedDrv                INTEGER default 0,isPreFare                     INTEGER default 0,conversationId                TEXT default '',bookType                      TEXT default '',bookId                        TEXT default '',isTwdd                        INTEGER default 0,taskId                        TEXT default '',calldriverId                  TEXT default '');");
        try {
            // This method is static and receives only the target database, so it uses the
            // application-wide context from TaxiApp to open the second file.
            Context context = TaxiApp.appContext;
            DispatchHistoryStore spcStore = new DispatchHistoryStore();
            // The legacy file is opened through the legacy store's own helper, so that helper's
            // creation and upgrade handling applies before any rows are read.
            SQLiteOpenHelper helper = new DispatchHistoryStore.OpenHelper(context, "dispatchHistory.db", null, 9);
            // Falls back to a readable database if it can't be opened for writing.
            try {
                spcStore.database = helper.getWritableDatabase();
            } catch (SQLiteException e) {
                spcStore.database = helper.getReadableDatabase();
            }
            // The indices read below are positions in the result that queryAll returns. If that
            // query's column order changes, every getX call in this loop shifts.
            Cursor cursor = spcStore.queryAll();
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    // A new ContentValues is created for each row, so no value carries over from
                    // one imported trip to the next.
                    ContentValues values = new ContentValues();
                    // 指定行程：
                    values.put("workId", cursor.getString(1));
                    values.put("createTime", cursor.getLong(13));
                    values.put("origAddr", cursor.getString(4));
                    values.put("origLat", cursor.getDouble(15));
                    values.put("origLng", cursor.getDouble(16));
                    values.put("destAddr", cursor.getString(10));
                    values.put("destLat", cursor.getDouble(22));
                    values.put("destLng", cursor.getDouble(23));
                    values.put("dispCannedMsg", cursor.getString(20));
                    values.put("dispMemo", cursor.getString(5));
                    values.put("mid", cursor.getString(21));
                    // The driver column gets a fixed label rather than a value from the legacy
                    // row, and paymethod is set to an empty string.
                    values.put("driver", "司機");
                    values.put("rating", cursor.getInt(18));
                    values.put("cannedMsg", cursor.getString(19));
                    values.put("comment", cursor.getString(14));
                    // The Boolean is bound as 1 or 0, which matches how the readers decode column
                    // 17 with getInt(17) == 1.
                    values.put("emailAgree", (1 == cursor.getInt(26)));
                    values.put("memo", cursor.getString(12));
                    values.put("price", cursor.getInt(11));
                    values.put("paymethod", "");
                    values.put("tips", cursor.getInt(27));
                    // valid is not set here, so each imported row gets the default 0 and stays
                    // invisible to the readers until something sets valid to 1. insert returns -1
                    // rather than throwing on a duplicate workId, so a repeated import skips rows
                    // that already exist.
                    database.insert("History", null, values);
                } while(cursor.moveToNext());
            }
            // The legacy database is closed only after every row has been copied.
            spcStore.database.close();
        }  catch (Exception e) {
        }
    }

    /**
     * 找出所有歷程.
     *
     * @param application 用來取得歷程數量上限.
     */
    public final ArrayList<History> loadHistories(TaxiApp application) {
        // The cursor is declared outside the try so that the finally block can close it on every
        // exit path.
        Cursor cursor = null;
        try {
            // The position of each column in this projection is what the History constructor call
            // below relies on, for example 13 for driverImg, 26 for point and 39 for state.
            // Inserting a column anywhere but at the end shifts the later indices in all four
            // readers. Only valid rows are selected, newest first.
            cursor = database.query("History",
                    new String[]{"id", "workId", "createTime",
                            "origAddr", "origLat", "origLng",
                            "destAddr", "destLat", "destLng",
                            "dispCannedMsg", "dispMemo", "mid",
                            "driver", "driverImg", "rating",
                            "cannedMsg", "comment", "emailAgree",
                            "memo", "price", "paymethod", "csPhone",
                            "mvpn", "drvDisplay", "valid", "score",
                            "point", "tips", "readOnly",
                            "isSpecifyDrv", "isBlackDriver",
                            "ratingTypeId", "ratingRecallId",
                            "newComplaintLostComment",
                            "newComplaintLostRecallId",
                            "newComplaintDriverMode",
                            "newComplaintDriverComment",
                            "newComplaintDriverTypeId",
                            "newComplaintDriverRecallId",
                            "state", "newComplaintCount",
                            "callCarTips", "isHide", "afltid",
                            "conditionVertical", "coupon", "carClass",
                            "groupId",
                            "isContactedDrv", "isPreFare",
                            "conversationId", "isTwdd", "bookType",
                            "bookId", "taskId", "calldriverId" },
                    "valid=?", new String[] { String.valueOf(1) }, null,
                    null,
                    "createTime DESC");
            // When there are no valid rows, an empty list is returned and the trimming step never
            // runs.
            if (cursor.getCount() == 0) {
                return new ArrayList<History>();
            }
            // The list is sized to the number of rows, but it can end up shorter because rows that
            // fail to convert are skipped.
            ArrayList<History> histories = new ArrayList<History>(cursor.getCount());
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    // The blob holds PNG bytes written by insertValid or insertInvalid. A NULL or
                    // zero-length blob gives a null image rather than a decode attempt.
                    BitmapDrawable drv_img = (cursor.getBlob(13) != null &&
                            cursor.getBlob(13).length > 0) ?
                            new BitmapDrawable(TaxiApp.appContext.getResources(),
                                    BitmapFactory.decodeByteArray(
                                            cursor.getBlob(13), 0, cursor.getBlob(13).length)) : null;
                    // Each row has its own try, so a single bad row is skipped while the rest
                    // still load. A point value that cannot be parsed as a JSON array is one such
                    // case.
                    try {
                        // Columns 3 to 8, the separate addresses and coordinates, and column 24,
                        // valid, are not passed on. The places come only from the JSON in column
                        // 26. The integer flags become booleans through either == 1 or != 0.
                        histories.add(new History(
                                cursor.getLong(0), cursor.getString(1),
                                cursor.getLong(2),
                                Address.ArrayFromJson(new JSONArray(cursor.getString(26))),
                                cursor.getString(9), cursor.getString(10),
                                cursor.getString(11),
                                cursor.getString(12), drv_img,
                                cursor.getInt(14), cursor.getString(15),
                                cursor.getString(16), cursor.getInt(17) == 1,
                                cursor.getString(18), cursor.getInt(19),
                                cursor.getString(20), cursor.getString(21),
                                cursor.getString(22), cursor.getString(23),
                                cursor.getString(25), cursor.getInt(27),
                                cursor.getInt(28), cursor.getInt(29),
                                cursor.getInt(30), cursor.getString(31),
                                cursor.getString(32), cursor.getString(33),
                                cursor.getString(34), cursor.getString(35),
                                cursor.getString(36), cursor.getString(37),
                                cursor.getString(38), cursor.getInt(39),
                                cursor.getInt(40), cursor.getInt(41),
                                cursor.getInt(42) != 0, cursor.getString(43),
                                cursor.getInt(44) != 0, cursor.getString(45),
                                cursor.getString(46), cursor.getString(47),
                                cursor.getInt(48) != 0, cursor.getInt(49) != 0,
                                cursor.getString(50), cursor.getInt(51) == 1,
                                cursor.getString(52), cursor.getString(53),
                                cursor.getString(54), cursor.getString(55)
                        ));
                    } catch (Exception ignored) {
                        /* Do nothing. */
                    }
                } while (cursor.moveToNext());
            }

            // 清理歷史行程
            if (histories.size() > 0
                    && histories.size() - application.loginInfo.historySavingCounts > 0) {
                // Trimming example: with historySavingCounts at 50 and 53 loaded trips, excess is
                // 3 and the loop deletes three rows. Only trips that parsed are counted, so
                // skipped rows are neither counted nor deleted. A limit of 0 deletes every loaded
                // trip.
                int excess = histories.size() - application.loginInfo.historySavingCounts;
                for (int i = 0; i < excess; i++) {
                    // Because the rows are sorted createTime DESC, the last list element is the
                    // oldest trip. It is read before being removed, so each pass targets the next
                    // oldest.
                    String whereArg = histories.get(histories.size() - 1).getWorkId();
                    database.delete("History", "workId=?",
                            new String[] { whereArg });
                    histories.remove(histories.size() - 1);
                }
            }
            // The returned list is newest first and holds at most historySavingCounts entries.
            return histories;
        } catch (Exception e) {
            // On any outer failure the method returns an empty list, never null.
            CrashlyticsLogger.logDefault();
            return new ArrayList<History>();
        } finally {
            // This closes the cursor on every path, including the early return for an empty
            // result.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the valid trip with this workId, or null when there is no such row, the row has
     * valid=0, or conversion fails. workId is unique, so at most one row can match.
     */
    public final History findByWorkId(String workId) {
        Cursor cursor = null;
        try {
            cursor = database.query("History", new String[] {
                    "id", "workId", "createTime", "origAddr",
                    "origLat", "origLng", "destAddr", "destLat", "destLng",
                    "dispCannedMsg", "dispMemo", "mid", "driver",
                    "driverImg", "rating", "cannedMsg", "comment", "emailAgree",
                    "memo", "price", "paymethod", "csPhone", "mvpn", "drvDisplay",
                    "valid", "score", "point", "tips", "readOnly", "isSpecifyDrv",
                    "isBlackDriver", "ratingTypeId", "ratingRecallId",
                    "newComplaintLostComment", "newComplaintLostRecallId",
                    "newComplaintDriverMode", "newComplaintDriverComment",
                    "newComplaintDriverTypeId", "newComplaintDriverRecallId",
                    "state", "newComplaintCount", "callCarTips", "isHide",
                    "afltid", "conditionVertical", "coupon", "carClass",
                    "groupId", "isContactedDrv", "isPreFare",
                    "conversationId", "isTwdd", "bookType", "bookId",
                    "taskId", "calldriverId" },
                    "workId=? AND valid=?",
                    new String[] {
                            workId, String.valueOf(1) }, null, null,
                    "createTime DESC");
            // Only the first row is read. The unique workId makes any further row impossible.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                // This uses the same positional mapping as loadHistories. Here, though, a parse
                // failure is not caught per row: it goes to the outer catch, is logged, and the
                // method returns null.
                return new History(
                        cursor.getLong(0), cursor.getString(1),
                        cursor.getLong(2),
                        Address.ArrayFromJson(new JSONArray(cursor.getString(26))),
                        cursor.getString(9), cursor.getString(10),
                        cursor.getString(11), cursor.getString(12),
                        (cursor.getBlob(13) != null && cursor.getBlob(13).length > 0) ?
                            new BitmapDrawable(TaxiApp.appContext.getResources(),
                                    BitmapFactory.decodeByteArray(
                                            cursor.getBlob(13), 0, cursor.getBlob(13).length)) : null,
                        cursor.getInt(14), cursor.getString(15),
                        cursor.getString(16), cursor.getInt(17) == 1,
                        cursor.getString(18), cursor.getInt(19),
                        cursor.getString(20), cursor.getString(21),
                        cursor.getString(22), cursor.getString(23),
                        cursor.getString(25), cursor.getInt(27),
                        cursor.getInt(28), cursor.getInt(29),
                        cursor.getInt(30), cursor.getString(31),
                        cursor.getString(32), cursor.getString(33),
                        cursor.getString(34), cursor.getString(35),
                        cursor.getString(36), cursor.getString(37),
                        cursor.getString(38), cursor.getInt(39),
                        cursor.getInt(40), cursor.getInt(41),
                        cursor.getInt(42) != 0, cursor.getString(43),
                        cursor.getInt(44) != 0, cursor.getString(45),
                        cursor.getString(46), cursor.getString(47),
                        cursor.getInt(48) != 0, cursor.getInt(49) != 0,
                        cursor.getString(50), cursor.getInt(51) == 1,
                        cursor.getString(52), cursor.getString(53),
                        cursor.getString(54), cursor.getString(55)
                );
            }
        } catch (Exception e) {
            // The failure is logged, and control falls through to the final return null.
            CrashlyticsLogger.logDefault();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // This null covers both an empty result and any exception.
        return null;
    }

    /**
     * 找出某車隊司機的歷程.
     *
     * @param driverId 司機id.
     * @return 某車隊司機的歷程.
     */
    public final ArrayList<History> findByDriver(String driverId) {
        Cursor cursor = null;
        try {
            // Rows are matched on the driver column, which updateFromWork fills with the car id.
            // The single element "isBlackDriver, ratingTypeId, ratingRecallId" still becomes three
            // columns, because the projection entries are joined with commas into the SELECT. That
            // keeps indices 30 to 32 aligned with the other readers.
            cursor = database.query("History",
                    new String[] {
                            "id", "workId", "createTime",
                            "origAddr", "origLat", "origLng",
                            "destAddr", "destLat", "destLng",
                            "dispCannedMsg", "dispMemo",
                            "mid", "driver", "driverImg",
                            "rating", "cannedMsg", "comment",
                            "emailAgree", "memo", "price",
                            "paymethod", "csPhone", "mvpn",
                            "drvDisplay", "valid", "score",
                            "point", "tips", "readOnly",
                            "isSpecifyDrv",
                            "isBlackDriver, ratingTypeId, ratingRecallId",
                            "newComplaintLostComment",
                            "newComplaintLostRecallId", "newComplaintDriverMode",
                            "newComplaintDriverComment", "newComplaintDriverTypeId",
                            "newComplaintDriverRecallId", "state",
                            "newComplaintCount", "callCarTips",
                            "isHide", "afltid", "conditionVertical",
                            "coupon", "carClass",
                            "groupId", "isContactedDrv",
                            "isPreFare", "conversationId",
                            "isTwdd", "bookType", "bookId",
                            "taskId", "calldriverId" },
                    "driver=? AND valid=?",
                    new String[] {
                            driverId, String.valueOf(1) }, null, null,
                    "createTime DESC");
            // The list is allocated before the empty check. When there are no rows, a separate
            // empty list is returned instead.
            ArrayList<History> histories = new ArrayList<History>(cursor.getCount());
            if (cursor.getCount() == 0) {
                return new ArrayList<History>();
            }
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    BitmapDrawable drv_img = (cursor.getBlob(13) != null &&
                            cursor.getBlob(13).length > 0) ?
                            new BitmapDrawable(TaxiApp.appContext.getResources(),
                                    BitmapFactory.decodeByteArray(
                                            cursor.getBlob(13), 0, cursor.getBlob(13).length)) : null;
                    // As in loadHistories, a row that fails to convert is skipped and does not
                    // stop the loop. Unlike loadHistories, this method never trims or deletes
                    // rows.
                    try {
                        histories.add(new History(
                                cursor.getLong(0), cursor.getString(1),
                                cursor.getLong(2),
                                Address.ArrayFromJson(new JSONArray(cursor.getString(26))),
                                cursor.getString(9), cursor.getString(10),
                                cursor.getString(11),
                                cursor.getString(12), drv_img,
                                cursor.getInt(14), cursor.getString(15),
                                cursor.getString(16), cursor.getInt(17) == 1,
                                cursor.getString(18), cursor.getInt(19),
                                cursor.getString(20), cursor.getString(21),
                                cursor.getString(22), cursor.getString(23),
                                cursor.getString(25), cursor.getInt(27),
                                cursor.getInt(28), cursor.getInt(29),
                                cursor.getInt(30), cursor.getString(31),
                                cursor.getString(32), cursor.getString(33),
                                cursor.getString(34), cursor.getString(35),
                                cursor.getString(36), cursor.getString(37),
                                cursor.getString(38), cursor.getInt(39),
                                cursor.getInt(40), cursor.getInt(41),
                                cursor.getInt(42) != 0, cursor.getString(43),
                                cursor.getInt(44) != 0, cursor.getString(45),
                                cursor.getString(46), cursor.getString(47),
                                cursor.getInt(48) != 0, cursor.getInt(49) != 0,
                                cursor.getString(50), cursor.getInt(51) == 1,
                                cursor.getString(52), cursor.getString(53),
                                cursor.getString(54), cursor.getString(55)
                        ));
                    } catch (Exception ignored) {
                        /* Do nothing */
                    }
                } while (cursor.moveToNext());
            }
            // The result holds only rows that converted, ordered newest first.
            return histories;
        } catch (Exception e) {
            // After logging, control falls to the return at the end, so callers always receive a
            // list, never null.
            CrashlyticsLogger.logDefault();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new ArrayList<History>();
    }

    /**
     * 找出過去numOfDays天內所有的歷程(不含state為100及7者).
     *
     * @param numOfDays 過去幾天.
     * @return 回傳過去numOfDays天內所有的歷程的數量.
     */
    public final int countRecent(int numOfDays) {
        Cursor cursor = null;

        try {
            // The query selects all valid rows. Filtering by age and by state happens in Java
            // below, not in SQL.
            cursor = database.query("History",
                    new String[]{
                            "id", "workId", "createTime", "origAddr",
                            "origLat", "origLng", "destAddr", "destLat",
                            "destLng", "dispCannedMsg", "dispMemo",
                            "mid", "driver", "driverImg", "rating",
                            "cannedMsg", "comment", "emailAgree",
                            "memo", "price", "paymethod", "csPhone",
                            "mvpn", "drvDisplay", "valid", "score",
                            "point", "tips", "readOnly", "isSpecifyDrv",
                            "isBlackDriver", "ratingTypeId", "ratingRecallId",
                            "newComplaintLostComment",
                            "newComplaintLostRecallId",
                            "newComplaintDriverMode",
                            "newComplaintDriverComment",
                            "newComplaintDriverTypeId",
                            "newComplaintDriverRecallId",
                            "state", "newComplaintCount",
                            "callCarTips", "isHide", "afltid",
                            "conditionVertical", "coupon", "carClass",
                            "groupId", "isContactedDrv", "isPreFare",
                            "conversationId", "isTwdd", "bookType",
                            "bookId", "taskId", "calldriverId" },
                    "valid=?", new String[] { String.valueOf(1) },
                    null, null, "createTime DESC");
            ArrayList<History> histories = new ArrayList<History>(cursor.getCount());
            // With no valid rows the count is 0, and the loop never runs.
            if (cursor.getCount() == 0) {
                return 0;
            }
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    // The image is decoded for every row, because it is an argument to the History
                    // constructor used only for counting.
                    BitmapDrawable drv_img = (cursor.getBlob(13) != null
                            && cursor.getBlob(13).length > 0)
                            ? new BitmapDrawable(TaxiApp.appContext.getResources(),
                            BitmapFactory.decodeByteArray(cursor.getBlob(13), 0,
                                    cursor.getBlob(13).length))
                            : null;
                    try {
                        // The stored createTime is treated as epoch milliseconds.
                        Calendar createTime = Calendar.getInstance();
                        createTime.setTimeInMillis(cursor.getLong(2));
                        // The age is truncated to whole days. A trip created 2 days 23 hours ago
                        // gives 2 and is counted when numOfDays is 2, while one created 3 days 1
                        // hour ago gives 3 and is not. A createTime in the future gives a negative
                        // age, which is always counted.
                        if ((int) TimeUnit.DAYS.convert(
                                Calendar.getInstance().getTime().getTime()
                                        - createTime.getTime().getTime(), TimeUnit.MILLISECONDS)
                                <= numOfDays) {
                            // Column 39 is state. Rows with state 100, which markCompleted sets,
                            // or state 7 are left out. The default -1 is still counted.
                            if (cursor.getInt(39) != 100 && cursor.getInt(39) != 7) {
                                // The object exists only to be counted, so a row whose
                                // construction throws, for example one with an unparseable point,
                                // is not counted.
                                histories.add(new History(
                                        cursor.getLong(0), cursor.getString(1),
                                        cursor.getLong(2),
                                        Address.ArrayFromJson(new JSONArray(cursor.getString(26))),
                                        cursor.getString(9), cursor.getString(10),
                                        cursor.getString(11),
                                        cursor.getString(12), drv_img,
                                        cursor.getInt(14), cursor.getString(15),
                                        cursor.getString(16), cursor.getInt(17) == 1,
                                        cursor.getString(18), cursor.getInt(19),
                                        cursor.getString(20), cursor.getString(21),
                                        cursor.getString(22), cursor.getString(23),
                                        cursor.getString(25), cursor.getInt(27),
                                        cursor.getInt(28), cursor.getInt(29),
                                        cursor.getInt(30), cursor.getString(31),
                                        cursor.getString(32), cursor.getString(33),
                                        cursor.getString(34), cursor.getString(35),
                                        cursor.getString(36), cursor.getString(37),
                                        cursor.getString(38), cursor.getInt(39),
                                        cursor.getInt(40), cursor.getInt(41),
                                        cursor.getInt(42) != 0, cursor.getString(43),
                                        cursor.getInt(44) != 0, cursor.getString(45),
                                        cursor.getString(46), cursor.getString(47),
                                        cursor.getInt(48) != 0, cursor.getInt(49) != 0,
                                        cursor.getString(50), cursor.getInt(51) == 1,
                                        cursor.getString(52), cursor.getString(53),
                                        cursor.getString(54), cursor.getString(55)
                                ));
                            }
                        }
                    } catch (Exception ignored) {
                        /* Do nothing. */
                    }
                } while (cursor.moveToNext());
            }
            // The result counts only rows that passed the age check, the state check and
            // conversion.
            return histories.size();
        } catch (Exception e) {
            // After logging, control reaches the final return 0, so an error reads the same as
            // having no recent trips.
            CrashlyticsLogger.logDefault();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // This 0 is returned only when an exception was caught above.
        return 0;
    }

    /**
     * 儲存無效歷程.
     *
     * @param history not null. 要儲存的歷程.
     */
    public final void insertInvalid(History history) {
        // Builds a row with valid 0, so no reader shows it until updateFromWork sets valid to 1.
        // Columns not set here take their schema defaults, so state starts at -1. There is no try:
        // exceptions from the History getters or from ArrayToJson reach the caller.
        ContentValues values = new ContentValues();
        // 指定行程：
        values.put("workId", history.getWorkId());
        values.put("createTime", history.getCreateTime());
        values.put("point", Address.ArrayToJson(history.getPoint()).toString());
        values.put("dispCannedMsg", history.getDispCannedMsg());
        values.put("dispMemo", history.getDispMemo());
        values.put("mid", history.getMid());
        values.put("driver", history.getDriver());
        // The image is saved as PNG bytes, and the readers decode those bytes back with
        // BitmapFactory.decodeByteArray. With no image, driverImg is left NULL, which the readers
        // turn into a null drawable.
        if (history.getDriverImg() != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            history.getDriverImg()
                    .getBitmap().compress(Bitmap.CompressFormat.PNG, 100, baos);
            values.put("driverImg", baos.toByteArray());
        }
        values.put("rating", history.getRating());
        values.put("cannedMsg", history.getCannedMsg());
        values.put("comment", history.getComment());
        // Booleans are written as 1 or 0 to match the readers' getInt(17) == 1 check.
        values.put("emailAgree", history.isEmailAgree() ? 1 : 0);
        // The memo column receives the dispMemo value, the same value written to dispMemo above.
        values.put("memo", history.getDispMemo());
        values.put("price", history.getPrice());
        values.put("paymethod", history.getPaymethod());
        values.put("valid", 0);
        values.put("tips", history.getTips());
        values.put("readOnly", history.getReadOnly());
        values.put("isSpecifyDrv", history.isSpecifyDrv() ? 1 : 0);
        // Boolean true is bound as the integer 1.
        values.put("conditionVertical", true);
        values.put("coupon", history.getCoupon());
        values.put("isTwdd", history.isTwdd() ? 1 : 0);
        values.put("taskId", history.getTaskId());
        values.put("calldriverId", history.getCalldriverId());

        // If workId already exists, the unique constraint makes insert return -1 without throwing,
        // and the existing row stays unchanged.
        database.insert("History", null, values);
    }

    /**
     * 儲存有效歷程.
     *
     * @param history not null. 要儲存的歷程.
     */
    public final void insertValid(History history) {
        // This matches insertInvalid in every column except valid, which is 1 here, so the trip
        // shows up in the readers immediately. A duplicate workId is likewise rejected by insert,
        // leaving the earlier row as it was.
        ContentValues values = new ContentValues();
        // 指定行程：
        values.put("workId", history.getWorkId());
        values.put("createTime", history.getCreateTime());
        values.put("point", Address.ArrayToJson(history.getPoint()).toString());
        values.put("dispCannedMsg", history.getDispCannedMsg());
        values.put("dispMemo", history.getDispMemo());
        values.put("mid", history.getMid());
        values.put("driver", history.getDriver());
        if (history.getDriverImg() != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            history.getDriverImg().getBitmap().compress(
                    Bitmap.CompressFormat.PNG, 100, baos);
            values.put("driverImg", baos.toByteArray());
        }
        values.put("rating", history.getRating());
        values.put("cannedMsg", history.getCannedMsg());
        values.put("comment", history.getComment());
        values.put("emailAgree", history.isEmailAgree() ? 1 : 0);
        values.put("memo", history.getDispMemo());
        values.put("price", history.getPrice());
        values.put("paymethod", history.getPaymethod());
        // This valid flag is the only value that differs from insertInvalid.
        values.put("valid", 1);
        values.put("tips", history.getTips());
        values.put("readOnly", history.getReadOnly());
        values.put("isSpecifyDrv", history.isSpecifyDrv() ? 1 : 0);
        values.put("conditionVertical", true);
        values.put("coupon", history.getCoupon());
        values.put("isTwdd", history.isTwdd() ? 1 : 0);
        values.put("taskId", history.getTaskId());
        values.put("calldriverId", history.getCalldriverId());

        // The return value of insert is ignored, so the caller cannot tell whether the row was
        // added.
        database.insert("History", null, values);
    }

    /**
     * Updates state with a given workId.
     */
    public final void updateState(int state, String workId) {
        // A workId with no row updates nothing. Any exception is swallowed, so the caller cannot
        // tell a missed update from a successful one.
        try {
            ContentValues values = new ContentValues();
            values.put("state", state);
            database.update("History", values, "workId=?",
                    new String[] { workId });
        } catch (Exception ignored) {
            /* Do nothing. */
        }
    }

    /**
     * 標示歷程為被取消叫車.
     */
    public final void markCancelled(String workId) {
        try {
            ContentValues values = new ContentValues();
            // The cancellation is recorded in the paymethod column, not in state, so countRecent
            // still counts the trip. A later updatePriceAndPayMethod with a non-empty payMethod
            // overwrites this text.
            values.put("paymethod", "取消叫車");
            database.update("History", values, "workId=?", new String[] { workId });
        } catch (Exception ignored) {
            /* Do nothing. */
        }
    }

    /**
     * Update with the information from work.
     */
    public final void updateFromWork(Work work) {
        // This only updates an existing row with a matching workId and never inserts one. Every
        // value is gathered before the single update, so a getter that throws, for example on a
        // null dispatch state, skips the whole write and leaves no partial change.
        try {
            ContentValues values = new ContentValues();
            // workId is written with the same value it is matched on, so the key does not change.
            values.put("workId", work.getWorkId());
            values.put("csPhone", work.getDispatchState().getServicePhone());
            values.put("origAddr", work.getDispatchState().getOrigAddr());
            values.put("point", Address.ArrayToJson(work.getDispatchState().getPoint()).toString());
            values.put("drvDisplay", work.getCarInfo().getDrvDisplay());
            values.put("mid", work.getCarInfo().getMid());
            values.put("driver", work.getCarInfo().getCarId());
            values.put("mvpn", work.getCarInfo().getCarNo5());
            values.put("score", work.getCarInfo().getRating());
            // Setting valid to 1 is what makes a trip saved by insertInvalid, or brought in by the
            // legacy import, visible to the readers.
            values.put("valid", 1);
            // A positive fixTip takes priority over tip. With fixTip 30 and tip 50 the value is
            // 30, and with fixTip 0 and tip 50 it is 50. When both are 0, callCarTips keeps its
            // stored value.
            int tip = work.getPayState().getFixTip() > 0
                    ? work.getPayState().getFixTip() : work.getPayState().getTip();
            if (tip > 0) {
                values.put("callCarTips", tip);
            }
            // isPreFare is only ever set to 1 here and never reset to 0.
            if (work.getDispatchState().getPreFare() != null) {
                values.put("isPreFare", 1);
            }
            values.put("afltid", work.getCarInfo().getAfltidName());
            // carClass is written as either "black" or an empty string, depending on
            // isNotNormalYellowTaxi.
            values.put("carClass", work.getCarInfo().isNotNormalYellowTaxi() ? "black" : "");
            values.put("groupId", work.getCarInfo().getGroupId());
            // 預約欄位
            String bookType = work.getDispatchState().getBookType();
            String bookId = work.getDispatchState().getBookId();
            // A null bookType or bookId leaves the stored column unchanged rather than clearing
            // it.
            if (bookType != null) {
                values.put("bookType", bookType);
            }
            if (bookId != null) {
                values.put("bookId", bookId);
            }
            String taskId = work.getDispatchState().getTaskId();
            // An empty taskId is treated the same as a null one, so the stored value is kept.
            if (taskId != null && taskId.length() > 0) {
                values.put("taskId", taskId);
            }
            String calldriverId = work.getDispatchState().getCalldriverId();
            // An empty calldriverId is likewise ignored, so an earlier value is not wiped out.
            if (calldriverId != null && calldriverId.length() > 0) {
                values.put("calldriverId", calldriverId);
            }
            database.update("History", values, "workId=?",
                    new String[] { work.getWorkId() });
        } catch (Exception ignored) {
            /* Do nothing. */
        }
    }

    /** Updates isBlackDriver with driver. */
    public final void updateBlackDriver(int isBlackDriver, String driver) {
        try {
            ContentValues values = new ContentValues();
            values.put("isBlackDriver", isBlackDriver);
            // Rows are matched on driver rather than workId, so every trip with that driver value
            // changes together, valid and invalid alike.
            database.update("History", values, "driver=?", new String[] { driver });
        } catch (Exception ignored) {
            /* Do nothing. */
        }
    }

    /**
     * 標示歷程已聯絡司機成功.
     */
    public final void markContacted(String workId) {
        try {
            ContentValues values = new ContentValues();
            // The string "1" goes into an INTEGER column, where SQLite's type affinity stores it
            // as the integer 1, so the readers' getInt(48) != 0 check reads it as true.
            values.put("isContactedDrv", "1");
            database.update("History", values, "workId=?", new String[] { workId });
        } catch (Exception ignored) {
            /* Do nothing. */
        }
    }

    public final void markPreFare(String workId) {
        try {
            ContentValues values = new ContentValues();
            // Boolean true is bound as 1, so the readers' getInt(49) != 0 check reads it as true.
            values.put("isPreFare", true);
            database.update("History", values, "workId=?",
                    new String[] { workId });
        } catch (Exception ignored) {
            /* Do nothing. */
        }
    }

    public final void updatePriceAndPayMethod(int price, String workId, String payMethod) {
        try {
            ContentValues values = new ContentValues();
            // A price of 0 or less leaves the stored price unchanged.
            if (price > 0) {
                values.put("price", price);
            }
            // A null or empty payMethod leaves paymethod unchanged. When both values are skipped,
            // the ContentValues is empty and SQLiteDatabase.update throws
            // IllegalArgumentException, which the catch swallows, so nothing changes.
            if (payMethod != null && payMethod.length() > 0) {
                values.put("paymethod", payMethod);
            }
            database.update("History", values, "workId=?",
                    new String[] { workId });
        } catch (Exception ignored) {
            /* Do nothing. */
        }
    }

    public final void updatePoint(String workId, ArrayList<Address> point) {
        try {
            ContentValues values = new ContentValues();
            // This replaces the whole JSON array, the same column that every reader parses from
            // index 26.
            values.put("point", Address.ArrayToJson(point).toString());
            database.update("History", values, "workId=?",
                    new String[] { workId });
        } catch (Exception ignored) {
            /* Do nothing. */
        }
    }

    public final void updateRating(int rating, String workId, String comment, String typeId,
                                   String recallId, boolean emailAgree) {
        try {
            ContentValues values = new ContentValues();
            // All five columns are overwritten together. A null comment, typeId or recallId is
            // stored as NULL rather than skipped.
            values.put("rating", rating);
            values.put("comment", comment);
            // emailAgree is bound as 1 or 0, which matches the readers' getInt(17) == 1 check.
            values.put("emailAgree", emailAgree);
            values.put("ratingTypeId", typeId);
            values.put("ratingRecallId", recallId);
            database.update("History", values, "workId=?",
                    new String[] { workId });
        } catch (Exception ignored) {
            /* Do nothing. */
        }
    }

    public final void updateReadOnly(int readOnly, String workId) {
        try {
            ContentValues values = new ContentValues();
            // The value is stored as given with no range check, and the readers pass it on through
            // getInt(28).
            values.put("readOnly", readOnly);
            database.update("History", values, "workId=?",
                    new String[] { workId });
        } catch (Exception ignored) {
            /* Do nothing. */
        }
    }

    /** Clears the count of new complaint replies on every trip, as the help centre shows them all. */
    public final void markAllRead() {
        try {
            ContentValues values = new ContentValues();
            values.put("newComplaintCount", 0);
            // With a null where clause the update applies to every row in the table, including
            // rows with valid=0.
            database.update("History", values, null, null);
        } catch (Exception ignored) {
            /* Do nothing. */
        }
    }

    /** Sets the state of the trip to 100. */
    public final void markCompleted(String workId) {
        try {
            ContentValues values = new ContentValues();
            // 100 is one of the two state values that countRecent excludes, so a trip marked here
            // stops counting as recent.
            values.put("state", 100);
            database.update("History", values, "workId=?",
                    new String[] { workId });
        } catch (Exception ignored) {
            /* Do nothing. */
        }
    }
}
