package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own database (works, ride history, address history, favorites): open() gives
 * database, close() releases it. Every DAO of these tables builds on it.
 */
public abstract class BaseDbHelper {

    public static final String DATABASE_NAME = "Taxi.db";
    /**
     * Raising this runs onUpgrade, which changes nothing, so only fresh installs get tables
     * created in onCreate.
     */
    public static final int DATABASE_VERSION = 1;

    /**
     * Columns are declared without types, so SQLite keeps each value as the DAOs write it and
     * the cursors read it back by index. The History table is HistoryDao's.
     */
    public static final String[] CREATE_SCRIPTS = {
            "CREATE TABLE IF NOT EXISTS Work (id INTEGER PRIMARY KEY AUTOINCREMENT"
            + ", workId, createTime, detailVersion, state, processState, origAddr, origLat, origLng"
            + ", destAddr, destLat, destLng, csPhone, payState, payStateVersion, processPayState"
            + ", paymethod, paymethodV2, encodeCardNo, bonus, mid, carLat, carLng, carNo, mvpn, carBrand"
            + ", carSubBrand, carColor, driverName, x1Notify, rating, driverImgUrl, licenseImgUrl"
            + ", carImgUrl, drvDisplay, point, carDoor, carYear, arrivePoint, couponAmt, fare, tollFare"
            + ", dynamicFlagFlag, memo, uuid, travelLength, dynamicFlag, dispatchCondFlag, travelTime"
            + ", oldFare, dispatchCond, rawFare, routeApi, carClass, discount, returnTrip, needTime"
            + ", drvMsg, drvFare, discountFormula, routeMin, drvIncome, fareLock, fareCheck, drvEnterMax"
            + ", discountFlag, amt, callFlag, upd_time, car_delay, afltidName, signing, nego"
            + ", signing_detail, fixfare_udt, extra_mid_udt, oldTerminal, newMidFlag, couponDynamicFlag"
            + ", couponDynamicFlagFlag, couponOverMsg, tip, onCarAskTime)",
            "CREATE TABLE IF NOT EXISTS HistoryLocation (id INTEGER PRIMARY KEY AUTOINCREMENT, full, address, cannedMsg, memo, time)"
    };

    public final Context context;
    public SQLiteDatabase database;
    /** The same connection as database, set together with it by open(). */
    public SQLiteDatabase db;
    public OpenHelper openHelper;

    public BaseDbHelper(Context context) {
        this.context = context;
    }

    public void open() {
        if (openHelper == null) {
            // The application context keeps the helper from holding on to a screen. The given
            // context is used when that is null.
            openHelper = new OpenHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        // The first call on a missing Taxi.db runs onCreate. Later calls reuse the helper's
        // connection.
        database = openHelper.getWritableDatabase();
        db = database;
    }

    public void close() {
        if (openHelper != null) {
            // Closes the shared connection that database and db point to.
            openHelper.close();
        }
    }

    public static final class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // onCreate runs only when Taxi.db is first made. IF NOT EXISTS still keeps an existing
            // table intact.
            for (String script : CREATE_SCRIPTS) {
                db.execSQL(script);
            }
            // The ride history has its own typed table (its readers compare valid as a number),
            // which takes over the trips of the older dispatchHistory.db.
            HistoryDao.createAndImportLegacy(db);
            // Kept after createAndImportLegacy, which creates the history table this works on.
            HistoryDao.migrateLatLngToPoints(db);
            // The favorite table also takes over the favorites of the older userLoc.db.
            FavoriteDao.createTableAndMigrate(db);
        }

        /**
         * Version 1 is the only version, so this is not called.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
