/*
 * Stores ride orders in the SQLite Work table and rebuilds them as Work objects, each made of a
 * DispatchState (holding an optional PreFare), a PayState and a CarInfo. loadAllWorks reads
 * columns by position, using the order fixed in workColumns. insertWork, updateWork and the
 * narrower update methods write by column name through ContentValues. Readers and writers must
 * agree on column names, and the reader must also agree on order. The migration arrays hold the
 * ALTER statements that add later columns to an existing table. Every method except updateWork
 * catches its own exceptions, so most failures reach callers only as empty or null results.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.bean.PaySigningBean;
import com.obtetec.gettaxi.bean.PpeNegoMsgBean;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.CarInfo;
import com.obtetec.gettaxi.data.DispatchState;
import com.obtetec.gettaxi.data.History;
import com.obtetec.gettaxi.data.PayState;
import com.obtetec.gettaxi.data.PreFare;
import com.obtetec.gettaxi.data.Work;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * Keeps its own Context alongside the one given to the base holder, so loadAllWorks can open a
 * HistoryDao while reading rows.
 */
public final class WorkDao extends BaseContextHolder {
    /**
     * Used only to build HistoryDao in loadAllWorks; when it is null the twdd carry-over is
     * skipped and rows load without it.
     */
    public final Context context;

    /**
     * Each statement adds one column. SQLite rejects ADD COLUMN for a column that already exists,
     * so each script can only succeed on a table that lacks that column.
     */
    public static final String[] workFareColumnMigrationScripts = {
        "ALTER TABLE Work ADD COLUMN fare INTEGER ;",
        "ALTER TABLE Work ADD COLUMN tollFare INTEGER ;",
        "ALTER TABLE Work ADD COLUMN oldFare INTEGER ;",
        "ALTER TABLE Work ADD COLUMN rawFare INTEGER ;",
        "ALTER TABLE Work ADD COLUMN uuid TEXT;",
        "ALTER TABLE Work ADD COLUMN discountFormula TEXT;",
        "ALTER TABLE Work ADD COLUMN dynamicFlag TEXT;",
        "ALTER TABLE Work ADD COLUMN dispatchCond TEXT;",
        "ALTER TABLE Work ADD COLUMN routeMin TEXT;",
        "ALTER TABLE Work ADD COLUMN carClass TEXT;",
        "ALTER TABLE Work ADD COLUMN discount TEXT;",
        "ALTER TABLE Work ADD COLUMN returnTrip TEXT;",
        "ALTER TABLE Work ADD COLUMN needTime TEXT;",
        "ALTER TABLE Work ADD COLUMN routeApi TEXT;",
    };

    /**
     * Second batch of added columns. travelLength and travelTime are INTEGER, which matches the
     * getInt reads at indexes 45 and 48 in loadAllWorks.
     */
    public static final String[] workExtraColumnMigrationScripts = {
        "ALTER TABLE Work ADD COLUMN dynamicFlagFlag TEXT ;",
        "ALTER TABLE Work ADD COLUMN memo TEXT ;",
        "ALTER TABLE Work ADD COLUMN travelLength INTEGER ;",
        "ALTER TABLE Work ADD COLUMN dispatchCondFlag TEXT;",
        "ALTER TABLE Work ADD COLUMN travelTime INTEGER ;",
        "ALTER TABLE Work ADD COLUMN drvMsg TEXT;",
        "ALTER TABLE Work ADD COLUMN drvFare TEXT;",
        "ALTER TABLE Work ADD COLUMN drvIncome TEXT;",
        "ALTER TABLE Work ADD COLUMN fareCheck TEXT;",
        "ALTER TABLE Work ADD COLUMN fareLock TEXT;",
        "ALTER TABLE Work ADD COLUMN drvEnterMax TEXT;",
        "ALTER TABLE Work ADD COLUMN discountFlag TEXT;",
        "ALTER TABLE Work ADD COLUMN amt TEXT;",
        "ALTER TABLE Work ADD COLUMN callFlag TEXT;",
    };

    /**
     * These columns hold the text that PaySigningBean and PpeNegoMsgBean are rebuilt from at
     * indexes 71 and 72.
     */
    public static final String[] signingColumnMigrationScripts = {
            "ALTER TABLE Work ADD COLUMN signing TEXT;",
            "ALTER TABLE Work ADD COLUMN nego TEXT;",
    };

    /**
     * These coupon columns are read at indexes 78 and 79 and passed into PreFare.
     */
    public static final String[] couponColumnMigrationScripts = {
            "ALTER TABLE Work ADD COLUMN couponDynamicFlag TEXT;",
            "ALTER TABLE Work ADD COLUMN couponDynamicFlagFlag TEXT;",
    };

    /**
     * Projection for loadAllWorks, whose cursor reads by position, so the index comments must
     * match every getX(n) call there. Inserting a name mid-array shifts every later index;
     * appending at the end leaves existing reads intact. Example: onCarAskTime sits at 82, the
     * last index read. Every name must exist as a column, or the query throws and loadAllWorks
     * returns an empty map.
     */
    public final String[] workColumns = {
            // 0~4
            "id", "workId", "createTime", "detailVersion", "state",
            // 5~9
            "processState", "origAddr", "origLat", "origLng", "destAddr",
            // 10~14
            "destLat", "destLng", "csPhone", "payState", "payStateVersion",
            // 15~19
            "processPayState", "paymethod", "paymethodV2", "encodeCardNo", "bonus",
            // 20~24
            "mid", "carLat", "carLng", "carNo", "mvpn",
            // 25~29
            "carBrand", "carSubBrand", "carColor", "driverName", "x1Notify",
            // 30~34
            "rating", "driverImgUrl", "licenseImgUrl", "carImgUrl", "drvDisplay",
            // 35~39
            "point", "carDoor", "carYear", "arrivePoint", "couponAmt",
            // 40~44
            "fare", "tollFare", "dynamicFlagFlag", "memo", "uuid",
            // 45~49
            "travelLength", "dynamicFlag", "dispatchCondFlag", "travelTime", "oldFare",
            // 50~54
            "dispatchCond", "rawFare", "routeApi", "carClass", "discount",
            // 55~59
            "returnTrip", "needTime", "drvMsg", "drvFare", "discountFormula",
            // 60~64
            "routeMin", "drvIncome", "fareLock", "fareCheck", "drvEnterMax",
            // 65~69
            "discountFlag", "amt", "callFlag", "upd_time", "car_delay",
            // 70~74
            "afltidName", "signing", "nego", "signing_detail", "fixfare_udt",
            // 75~79
            "extra_mid_udt", "oldTerminal", "newMidFlag", "couponDynamicFlag", "couponDynamicFlagFlag",
            // 80~82
            "couponOverMsg", "tip", "onCarAskTime"
    };

    /**
     * Hands the context to the base holder and also keeps it in the public field for per-row
     * HistoryDao use.
     */
    public WorkDao(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Deletes every row whose workId matches. SQLite column names are case-insensitive, so WorkId
     * matches the workId column. Failures are swallowed, so callers cannot tell whether a row was
     * removed.
     */
    public final void deleteWork(String workId) {
        try {
            database.delete("Work", "WorkId=?", new String[]{workId});
        } catch (Exception ignored) {

        }
    }

    /**
     * Builds a map from workId to Work covering every row. Parsing failures for the fare, signing
     * and nego leave those parts null but keep the row. Any other exception, such as a missing
     * column or a point string that is not a JSON array, abandons all rows read so far, logs, and
     * returns an empty map. Rows with a null or empty workId are dropped, and a later row with the
     * same workId replaces an earlier one.
     */
    public final HashMap<String, Work> loadAllWorks() {
        Cursor cursor = null;
        // Returned as-is when the table has no rows.
        HashMap<String, Work> map = new HashMap<>(3);

        try {
            cursor = database.query("Work", workColumns, null, null,
                    null, null, null);

            // moveToFirst is false on an empty cursor, so the do-while body runs only with a
            // current row to read.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                // Sized to the row count.
                map = new HashMap<>(cursor.getCount());

                do {
                    LatLng carLocation = null;
                    // A stored 0 in either coordinate counts as no location. Example: carLat 25.0
                    // with carLng 0 yields a null location, not a point on the meridian.
                    if (cursor.getDouble(21) != 0 && cursor.getDouble(22) != 0) {
                        carLocation = new LatLng(cursor.getDouble(21), cursor.getDouble(22));
                    }

                    // A failure building the fare leaves it null instead of dropping the whole
                    // row.
                    PreFare fare = null;
                    try {
                        // Arguments are columns 40 through 67 in order, then 78 and 79 for the
                        // coupon flags and 80 for couponOverMsg; columns 68 to 77 feed other
                        // objects.
                        fare = new PreFare(cursor.getInt(40), cursor.getInt(41), cursor.getString(42),
                                cursor.getString(43), cursor.getString(44), cursor.getInt(45),
                                cursor.getString(46), cursor.getString(47), cursor.getInt(48),
                                cursor.getInt(49), cursor.getString(50), cursor.getInt(51),
                                cursor.getString(52), cursor.getString(53), cursor.getString(54),
                                cursor.getString(55), cursor.getString(56), cursor.getString(57),
                                cursor.getString(58), cursor.getString(59), cursor.getString(60),
                                cursor.getString(61), cursor.getString(62), cursor.getString(63),
                                cursor.getString(64), cursor.getString(65), cursor.getString(66),
                                cursor.getString(67), cursor.getString(78), cursor.getString(79),
                                cursor.getString(80));
                    } catch (Exception ignored) {
                    }

                    PaySigningBean paySigningBean = null;
                    PpeNegoMsgBean negoMsgBean = null;
                    // signing and nego are stored as text and parsed back into beans.
                    String signingStr = cursor.getString(71);
                    String negoMsgStr = cursor.getString(72);
                    // nego is parsed only inside the signing branch, so a nego value without a
                    // non-empty signing value stays null. A failure parsing signing also leaves
                    // nego null.
                    if (signingStr != null && signingStr.length() > 0) {
                        try {
                            paySigningBean = new PaySigningBean(signingStr);

                            if (negoMsgStr != null && negoMsgStr.length() > 0) {
                                try {
                                    negoMsgBean = new PpeNegoMsgBean(negoMsgStr);
                                } catch (Exception ignored) {
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    // Indexes follow workColumns. DispatchState takes 4, 5, 12, 35 (point, parsed
                    // as a JSON array), 38, 68 upd_time, 69 car_delay and 82. PayState takes 13 to
                    // 19 (19 is true only when 1), 39, 71 and 72 as beans, 73 and 81. CarInfo
                    // takes the location, 20, 23 to 34, 36, 37, 70, 76 and 77. The trailing
                    // arguments are an empty string, 74, 75 and null. A null or malformed point
                    // string throws here and reaches the outer catch.
                    Work work = new Work(
                            cursor.getString(1),
                            cursor.getLong(2),
                            new DispatchState(
                                    cursor.getInt(4),
                                    cursor.getInt(5),
                                    cursor.getString(12),
                                    Address.ArrayFromJson(new JSONArray(cursor.getString(35)), true),
                                    fare,
                                    cursor.getInt(38),
                                    cursor.getLong(68),
                                    cursor.getInt(69),
                                    cursor.getString(82)),
                            new PayState(cursor.getInt(13),
                                    cursor.getString(14),
                                    cursor.getString(15),
                                    cursor.getInt(16),
                                    cursor.getString(17),
                                    cursor.getString(18),
                                    cursor.getInt(19) == 1,
                                    cursor.getInt(39),
                                    paySigningBean,
                                    negoMsgBean,
                                    cursor.getString(73),
                                    cursor.getInt(81)),
                            new CarInfo(carLocation,
                                    cursor.getString(20),
                                    cursor.getString(23),
                                    cursor.getString(24),
                                    cursor.getString(25),
                                    cursor.getString(26),
                                    cursor.getString(27),
                                    cursor.getString(28),
                                    cursor.getString(29),
                                    cursor.getString(30),
                                    cursor.getString(31),
                                    cursor.getString(32),
                                    cursor.getString(33),
                                    cursor.getString(34),
                                    cursor.getString(36),
                                    cursor.getString(37),
                                    cursor.getString(70),
                                    cursor.getString(76),
                                    cursor.getString(77)),
                            "", cursor.getString(74), cursor.getString(75), null);

                    // Carry over the twdd flag from the stored history record
                    if (context != null) {
                        // A HistoryDao is opened and closed for each row. When no History matches,
                        // or the lookup throws, twdd keeps the value the Work constructor gave it.
                        try {
                            HistoryDao historyDao = new HistoryDao(context);
                            historyDao.open();
                            History history = historyDao.findByWorkId(work.getWorkId());

                            if(history != null){
                                work.getDispatchState().setTwdd(history.isTwdd());
                            }
                            historyDao.close();
                        } catch (Exception ignored) {
                        }
                    }

                    // Rows with no usable workId cannot be keyed, so they are built but left out
                    // of the map.
                    if ((work.getWorkId() != null) && (!work.getWorkId().isEmpty())) {
                        map.put(work.getWorkId(), work);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Partial results are discarded, so callers get either every keyed row or an empty
            // map.
            CrashlyticsLogger.logDefault();
            return new HashMap<>(3);
        } finally {
            // Runs on every path, including the early return inside the catch.
            if (cursor != null) {
                cursor.close();
            }
        }

        return map;
    }

    /**
     * Returns onCarAskTime for the first row matching workId. It returns null when no row matches,
     * when the stored value is NULL, or when the query fails.
     */
    public final String queryOnCarAskTime(String workId) {
        Cursor cursor = null;
        try {
            cursor = database.query("Work", new String[]{"onCarAskTime"},
                    "workId=?", new String[]{workId}, null, null, null);

            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e){
            CrashlyticsLogger.logDefault();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Writes a new row from the Work's parts. signingStr, when non-empty, overrides both signing
     * columns taken from PayState. Any exception, such as a null part or a null Direction or
     * routeApi on the fare, is swallowed and no row is written.
     */
    public final void insertWork(Work work, String signingStr) {
        try {
            DispatchState dispatchState = work.getDispatchState();
            PayState payState = work.getPayState();
            CarInfo carInfo = work.getCarInfo();
            PreFare preFare = dispatchState.getPreFare();
            ContentValues values = new ContentValues();
            values.put("workId", work.getWorkId());
            values.put("createTime", work.getCreateTime());
            values.put("detailVersion", work.getDetail());
            // SQLite column names are case-insensitive, so fixFare_udt lands in the fixfare_udt
            // column at index 74.
            values.put("fixFare_udt", work.getFixfareUdt());
            values.put("extra_mid_udt", work.getExtraMidUdt());

            values.put("state", dispatchState.getState());
            values.put("processState", dispatchState.getProcessState());
            values.put("upd_time", dispatchState.getCarFoundTime());
            values.put("car_delay", dispatchState.getCarDelay());
            // Stored as JSON array text, which loadAllWorks parses back from index 35.
            values.put("point", Address.ArrayToJson(dispatchState.getPoint(), true).toString());
            values.put("arrivePoint", dispatchState.getArrivePoint());
            values.put("csPhone", dispatchState.getServicePhone());

            values.put("payState", payState.getState());
            values.put("payStateVersion", payState.getStateTime());
            values.put("processPayState", payState.getProcessState());
            values.put("paymethod", payState.getPaymethod());
            values.put("paymethodV2", payState.getPaymethodV2());
            values.put("encodeCardNo", payState.getEncodeCardNo());
            // Booleans are stored as 1 or 0, and loadAllWorks treats only 1 as true.
            values.put("bonus", payState.isBonus() ? 1 : 0);
            values.put("couponAmt", payState.getCouponAmt());
            // nego is written only when signing is present, matching loadAllWorks, which parses
            // nego only when signing is non-empty.
            if(payState.getSigning() != null) {
                values.put("signing", payState.getSigning().toString());
                values.put("signing_detail", payState.getSigningString());
                if(payState.getNego() != null) {
                    values.put("nego", payState.getNego().toString());
                }
            }

            // Put after the PayState values, so it replaces them. Example: a PayState signing plus
            // a non-empty signingStr leaves both signing and signing_detail holding signingStr.
            if (signingStr != null && signingStr.length() > 0) {
                values.put("signing", signingStr);
                values.put("signing_detail", signingStr);
            }

            values.put("mid", carInfo.getMid());
            // Without a location, carLat and carLng are not put into the insert.
            if (carInfo.getLocation() != null) {
                values.put("carLat", carInfo.getLocation().latitude);
                values.put("carLng", carInfo.getLocation().longitude);
            }
            values.put("carNo", carInfo.getCarId());
            values.put("mvpn", carInfo.getCarNo5());
            values.put("carBrand", carInfo.getCarBrand());
            values.put("carSubBrand", carInfo.getCarSubbrand());
            values.put("carColor", carInfo.getCarColor());
            values.put("driverName", carInfo.getGivenName());
            values.put("x1Notify", carInfo.getX1Notify());
            values.put("rating", carInfo.getRating());
            values.put("driverImgUrl", carInfo.getDriverImage());
            values.put("carImgUrl", carInfo.getCarImage());
            values.put("licenseImgUrl", carInfo.getLicenseImage());
            values.put("drvDisplay", carInfo.getDrvDisplay());
            values.put("carDoor", carInfo.getDoor());
            values.put("carYear", carInfo.getCarYear());
            values.put("afltidName", carInfo.getAfltidName());
            values.put("oldTerminal", work.getCarInfo().getOldTerminal());
            values.put("newMidFlag", work.getCarInfo().getNewMidFlag());
            values.put("tip", work.getPayState().getTip());
            values.put("onCarAskTime", work.getDispatchState().getOnCarAskTime());

            // With a fare, drvFare repeats getFare and memo is always an empty string.
            // getDirection and getRouteApi must be non-null, or the exception discards the whole
            // insert.
            if (preFare != null) {
                values.put("fare", preFare.getFare());
                values.put("tollFare", preFare.getTollFare());
                values.put("dynamicFlagFlag", preFare.getDynamicFlagFlag());
                values.put("memo", "");
                values.put("uuid", preFare.getUuid());
                values.put("travelLength", preFare.getDirection().getDistance());
                values.put("dynamicFlag", preFare.getDynamicFlag());
                values.put("dispatchCondFlag", preFare.getDiscountFlag());
                values.put("travelTime", preFare.getDirection().getDuration());
                values.put("oldFare", preFare.getOldFare());
                values.put("dispatchCond", preFare.getDispatchCond());
                values.put("rawFare", preFare.getRawFare());
                values.put("routeApi", preFare.getRouteApi().name());
                values.put("carClass", preFare.getCarClass());
                values.put("discount", preFare.getDiscountMode());
                values.put("returnTrip", preFare.getReturnTrip());
                values.put("needTime", preFare.getNeedTime());
                values.put("drvMsg", preFare.getDrvMsg());
                values.put("drvFare", preFare.getFare());
                values.put("discountFormula", preFare.getDiscountFormula());
                values.put("routeMin", preFare.getRouteMin());
                values.put("drvIncome", preFare.getDrvIncome());
                values.put("fareLock", preFare.getFareLock());
                values.put("fareCheck", preFare.getFareCheck());
                values.put("drvEnterMax", preFare.getDrvEnterMax());
                values.put("discountFlag", preFare.getDiscountFlag());
                values.put("amt", preFare.getAmt());
                values.put("callFlag", preFare.getCallflag());
                values.put("couponDynamicFlag", preFare.getCouponDynamicFlag());
                values.put("couponDynamicFlagFlag", preFare.getCouponDynamicFlagFlag());
            } else {
                values.putNull("fare");
                values.putNull("tollFare");
                values.putNull("oldFare");
                values.putNull("rawFare");
                values.putNull("uuid");
                values.putNull("discountFormula");
                values.putNull("dynamicFlag");
                values.putNull("dispatchCond");
                values.putNull("routeMin");
                values.putNull("carClass");
                values.putNull("discount");
                values.putNull("returnTrip");
                values.putNull("needTime");
                values.putNull("routeApi");
                values.putNull("couponDynamicFlag");
                values.putNull("couponDynamicFlagFlag");
            }

            // The returned row id is discarded.
            database.insert("Work", null, values);
        } catch (Exception e) {
        }
    }

    /**
     * Rewrites the row with this workId. It has no try block, so a null part or a null routeApi on
     * the fare throws to the caller. It leaves processPayState, nego, travelLength, travelTime,
     * fixfare_udt, extra_mid_udt, oldTerminal, newMidFlag and onCarAskTime unchanged. signing is
     * written only from a non-empty signingStr. When no row matches, nothing is written and no row
     * is created.
     */
    public final void updateWork(Work work, String signingStr) {
        DispatchState dispatchState = work.getDispatchState();
        PayState payState = work.getPayState();
        CarInfo carInfo = work.getCarInfo();
        PreFare preFare = dispatchState.getPreFare();
        ContentValues values = new ContentValues();
        values.put("workId", work.getWorkId());
        values.put("createTime", work.getCreateTime());
        values.put("detailVersion", work.getDetail());
        values.put("point", Address.ArrayToJson(dispatchState.getPoint(), true).toString());

        values.put("state", dispatchState.getState());
        values.put("processState", dispatchState.getProcessState());
        values.put("csPhone", dispatchState.getServicePhone());
        values.put("upd_time", dispatchState.getCarFoundTime());
        values.put("car_delay", dispatchState.getCarDelay());

        values.put("payState", payState.getState());
        values.put("payStateVersion", payState.getStateTime());
        values.put("paymethod", payState.getPaymethod());
        values.put("paymethodV2", payState.getPaymethodV2());
        values.put("encodeCardNo", payState.getEncodeCardNo());
        values.put("bonus", payState.isBonus() ? 1 : 0);
        values.put("couponAmt", payState.getCouponAmt());
        // Unlike insertWork, PayState's own signing and nego are not written here, so the stored
        // values stay unless signingStr is non-empty.
        if (signingStr != null && signingStr.length() > 0) {
            values.put("signing", signingStr);
            values.put("signing_detail", signingStr);
        }
        values.put("tip", payState.getTip());

        values.put("mid", carInfo.getMid());
        if (carInfo.getLocation() != null) {
            values.put("carLat", carInfo.getLocation().latitude);
            values.put("carLng", carInfo.getLocation().longitude);
        }
        values.put("carNo", carInfo.getCarId());
        values.put("mvpn", carInfo.getCarNo5());
        values.put("carBrand", carInfo.getCarBrand());
        values.put("carSubBrand", carInfo.getCarSubbrand());
        values.put("carColor", carInfo.getCarColor());
        values.put("driverName", carInfo.getApplicant());
        values.put("x1Notify", carInfo.getX1Notify());
        values.put("rating", carInfo.getRating());
        values.put("driverImgUrl", carInfo.getDriverImage());
        values.put("carImgUrl", carInfo.getCarImage());
        values.put("licenseImgUrl", carInfo.getLicenseImage());
        values.put("drvDisplay", carInfo.getDrvDisplay());
        values.put("carDoor", carInfo.getDoor());
        values.put("carYear", carInfo.getCarYear());
        values.put("afltidName", carInfo.getAfltidName());

        values.put("arrivePoint", dispatchState.getArrivePoint());
        // Same fare columns as insertWork except travelLength and travelTime, which come from
        // getDirection and are not touched here.
        if (preFare != null) {
            values.put("fare", preFare.getFare());
            values.put("tollFare", preFare.getTollFare());
            values.put("dynamicFlagFlag", preFare.getDynamicFlagFlag());
            values.put("memo", "");
            values.put("uuid", preFare.getUuid());
            values.put("dynamicFlag", preFare.getDynamicFlag());
            values.put("dispatchCondFlag", preFare.getDiscountFlag());
            values.put("oldFare", preFare.getOldFare());
            values.put("dispatchCond", preFare.getDispatchCond());
            values.put("rawFare", preFare.getRawFare());
            values.put("routeApi", preFare.getRouteApi().name());
            values.put("carClass", preFare.getCarClass());
            values.put("discount", preFare.getDiscountMode());
            values.put("returnTrip", preFare.getReturnTrip());
            values.put("needTime", preFare.getNeedTime());
            values.put("drvMsg", preFare.getDrvMsg());
            values.put("drvFare", preFare.getFare());
            values.put("discountFormula", preFare.getDiscountFormula());
            values.put("routeMin", preFare.getRouteMin());
            values.put("drvIncome", preFare.getDrvIncome());
            values.put("fareLock", preFare.getFareLock());
            values.put("fareCheck", preFare.getFareCheck());
            values.put("drvEnterMax", preFare.getDrvEnterMax());
            values.put("discountFlag", preFare.getDiscountFlag());
            values.put("amt", preFare.getAmt());
            values.put("callFlag", preFare.getCallflag());
            values.put("couponDynamicFlag", preFare.getCouponDynamicFlag());
            values.put("couponDynamicFlagFlag", preFare.getCouponDynamicFlagFlag());
        } else {
            values.putNull("fare");
            values.putNull("tollFare");
            values.putNull("oldFare");
            values.putNull("rawFare");
            values.putNull("uuid");
            values.putNull("discountFormula");
            values.putNull("dynamicFlag");
            values.putNull("dispatchCond");
            values.putNull("routeMin");
            values.putNull("carClass");
            values.putNull("discount");
            values.putNull("returnTrip");
            values.putNull("needTime");
            values.putNull("routeApi");
            values.putNull("couponDynamicFlag");
            values.putNull("couponDynamicFlagFlag");
        }

        // Matches on the workId being written, so that column's value stays the same. No rows
        // match when the work was never inserted.
        database.update("Work", values, "workId=?", new String[]{work.getWorkId()});
    }

    /**
     * Sets only onCarAskTime, the value queryOnCarAskTime reads back. Other columns keep their
     * values, and no row is created when workId is absent.
     */
    public final void updateOnCarAskTime(String workId, String askTime) {
        try {
            ContentValues values = new ContentValues();
            values.put("onCarAskTime", askTime);

            database.update("Work", values, " workId=?", new String[]{workId});
        } catch (Exception e) {
            CrashlyticsLogger.logDefault();
        }
    }

    /**
     * Changes only the four payment columns of the matching row. bonus is stored as 1 or 0 to
     * match the read in loadAllWorks.
     */
    public final void updatePayMethod(String workId, int paymethod, String paymethodDetail,
                                String encodeCardNo, boolean isBonus) {
        try {
            ContentValues values = new ContentValues();
            values.put("paymethod", paymethod);
            values.put("paymethodV2", paymethodDetail);
            values.put("encodeCardNo", encodeCardNo);
            values.put("bonus", isBonus ? 1 : 0);
            database.update("Work", values, "workId=?", new String[]{workId});
        } catch (Exception ignored) {
        }
    }

    /**
     * Replaces the fare columns of the matching row, including travelLength and travelTime, which
     * updateWork leaves alone. A null fare leaves values empty. SQLiteDatabase.update rejects
     * empty values with an IllegalArgumentException, which is caught, so nothing changes.
     */
    public final void updateFare(String workId, PreFare fare) {
        try {
            ContentValues values = new ContentValues();

            // getDirection and getRouteApi must be non-null, or the exception is swallowed and no
            // fare column is updated.
            if (fare != null) {
                values.put("fare", fare.getFare());
                values.put("tollFare", fare.getTollFare());
                values.put("dynamicFlagFlag", fare.getDynamicFlagFlag());
                values.put("memo", "");
                values.put("uuid", fare.getUuid());
                values.put("travelLength", fare.getDirection().getDistance());
                values.put("dynamicFlag", fare.getDynamicFlag());
                values.put("dispatchCondFlag", fare.getDiscountFlag());
                values.put("travelTime", fare.getDirection().getDuration());
                values.put("oldFare", fare.getOldFare());
                values.put("dispatchCond", fare.getDispatchCond());
                values.put("rawFare", fare.getRawFare());
                values.put("routeApi", fare.getRouteApi().name());
                values.put("carClass", fare.getCarClass());
                values.put("discount", fare.getDiscountMode());
                values.put("returnTrip", fare.getReturnTrip());
                values.put("needTime", fare.getNeedTime());
                values.put("drvMsg", fare.getDrvMsg());
                values.put("drvFare", fare.getFare());
                values.put("discountFormula", fare.getDiscountFormula());
                values.put("routeMin", fare.getRouteMin());
                values.put("drvIncome", fare.getDrvIncome());
                values.put("fareLock", fare.getFareLock());
                values.put("fareCheck", fare.getFareCheck());
                values.put("drvEnterMax", fare.getDrvEnterMax());
                values.put("discountFlag", fare.getDiscountFlag());
                values.put("amt", fare.getAmt());
                values.put("callFlag", fare.getCallflag());
                values.put("couponDynamicFlag", fare.getCouponDynamicFlag());
                values.put("couponDynamicFlagFlag", fare.getCouponDynamicFlagFlag());
            }

            // No row is created when workId is absent, and failures are not reported to the
            // caller.
            database.update("Work", values, "workId=?", new String[]{workId});
        } catch (Exception ignored) {
        }
    }
}
