/*
 * Keeps an app-local SQLite database of saved payment cards, push messages, on-car prompts and
 * page-routing rows, converting rows to bean objects and bean fields to rows. A caller must call
 * open() before any other instance method, because open() is what sets both dbHelper and database.
 * Every query, insert, update and delete then runs directly on that one writable handle until
 * close(). All card lookups share an 18-column projection that is read back by position, and three
 * of them build the same OR filter from payment-method strings. The inner helper creates every
 * table on a fresh install and, on an older file, replays numbered upgrade steps in order,
 * ignoring per-step SQL errors.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obtetec.gettaxi.bean.OnCarPromptBean;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.bean.PushRecBean;
import com.obtetec.gettaxi.ws.GetPromptOnCar;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each instance owns one helper and one database handle. The query and write methods catch
 * exceptions from their database calls and report failure only by returning null, returning an
 * empty list or doing nothing. The where-clause builders run before their try blocks, so a null
 * filter list, or a null element in it, throws to the caller. Only open() takes a lock; the other
 * methods read the database field without holding one.
 */
public final class PayDbManager {

    /**
     * Static, so it is shared by every PayDbManager instance. open() holds it around
     * getWritableDatabase, so two managers that open at the same moment enter that call one after
     * the other rather than together.
     */
    public static final Object dbLock = new Object();
    /**
     * Handed to each new DatabaseHelper in open(). The helper also uses it during an upgrade to
     * reach the UserData shared preferences.
     */
    public final Context context;
    /**
     * Null until open() runs, and replaced by a new helper on every call to open(). close() acts
     * on whichever helper was created last.
     */
    public DatabaseHelper dbHelper;
    /**
     * Null until open() runs. Every data method dereferences it inside its try block. Calling one
     * of them before open() therefore ends in its catch: a lookup returns null, a list method
     * returns an empty list or null, and a write has no effect.
     */
    public SQLiteDatabase database;

    /**
     * Only stores the context. No file is opened or created until open() is called.
     */
    public PayDbManager(Context context) {
        this.context = context;
    }

    /**
     * Static so that onUpgrade can seed rows through the database it is given, before any manager
     * has finished opening. Fields map by position: signingId to Target, phone to Page1, token to
     * Page2, name to Page3, address to Page4, and remark to Desc. Any exception is caught here,
     * and the -1 that insert returns on failure is ignored, so callers cannot tell whether the row
     * was written.
     */
    public static void insertPageMgrEntry(SQLiteDatabase db, SigningInfo signingInfo) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("Target", signingInfo.signingId);
            contentValues.put("Page1", signingInfo.phone);
            contentValues.put("Page2", signingInfo.token);
            contentValues.put("Page3", signingInfo.name);
            contentValues.put("Page4", signingInfo.address);
            contentValues.put("Desc", signingInfo.remark);
            // PageMgr has no unique column besides _id, so calling this twice with the same values
            // stores two identical rows.
            db.insert("PageMgr", null, contentValues);
        } catch (Exception ex) {
            ex.fillInStackTrace();
        }
    }

    /**
     * Requires a prior open(), because dbHelper is only assigned there. Closing the helper also
     * closes the database it handed out, so the database field must not be used again until open()
     * runs.
     */
    public void close() {
        dbHelper.close();
    }

    // 刪除非ThirdPay的所有卡片
    public void deleteNonThirdPayCards() {
        // The != test follows SQL NULL rules: a card whose CardType is NULL is kept, because NULL
        // compared with 'ThirdPay' is not true. Is3dChecked and IsEnabled are not consulted, so
        // disabled and unverified cards are removed as well. Errors are swallowed.
        try {
            this.database.delete("CreditCard", "CardType!=?", new String[]{"ThirdPay"});
        } catch (Exception ex) {
            ex.fillInStackTrace();
        }
    }

    // 刪除ID的卡片
    public void deleteCard(String cardId) {
        try {
            // The id string is bound as a parameter against the integer _id key. When no row
            // matches, the table is left unchanged, and errors are swallowed, so the caller gets
            // no signal in either case.
            this.database.delete("CreditCard", " _id=?  ", new String[]{cardId});
        } catch (Exception ex) {
            ex.fillInStackTrace();
        }
    }

    // 刪除推播訊息
    public void deletePushRec(String notifyId) {
        try {
            // NotifyId carries no unique constraint in the PUSHRec schema, so every row holding
            // this id is deleted at once.
            this.database.delete("PUSHRec", " NotifyId=?  ", new String[]{notifyId});
        } catch (Exception ex) {
            ex.fillInStackTrace();
        }
    }

    // 查詢ID條件的卡片
    public PayCardBean findCardById(String cardId) {
        PayCardBean payCardBean;
        Cursor query = null;
        try {
            // Besides the id, the query requires Is3dChecked=1. An existing card that lacks the
            // flag therefore returns null exactly like a missing id. IsEnabled is not checked, so
            // disabled cards are still found.
            query = this.database.query("CreditCard", new String[]{DatabaseHelper.COLUMN_ID, DatabaseHelper.COLUMN_CARD_TYPE, DatabaseHelper.COLUMN_CARD_NUM, DatabaseHelper.COLUMN_CARD_LIMIT_DATE, DatabaseHelper.COLUMN_CARD_AUTH_NUM, DatabaseHelper.COLUMN_ENCODE_NUMBER, DatabaseHelper.COLUMN_CARD_MEMO, DatabaseHelper.COLUMN_BANK_NAME, DatabaseHelper.COLUMN_CARD_BONUS, DatabaseHelper.COLUMN_CARD_SORTING, DatabaseHelper.COLUMN_CARD_PASSWORD, DatabaseHelper.COLUMN_IS_3D_CHECKED, DatabaseHelper.COLUMN_CARD_KEY, DatabaseHelper.COLUMN_CARD_TOKEN, DatabaseHelper.COLUMN_IS_ENABLED, DatabaseHelper.COLUMN_FILTER_MODE, DatabaseHelper.COLUMN_CARD_LOCK_MSG, DatabaseHelper.COLUMN_APP_CARD_TOKEN}, " _id=? AND Is3dChecked=?", new String[]{cardId, "1"}, null, null, null);
            // Only the first row is mapped. Because _id is the primary key, at most one row can
            // match here.
            if (query.getCount() > 0 && query.moveToFirst()) {
                payCardBean = new PayCardBean();
                // Indexes 0 to 17 follow the projection order above; adding or moving a projected
                // column means shifting these reads to match. Columns 11 and 14 become true only
                // when the stored value is exactly 1, so 0, NULL and any other number read as
                // false.
                payCardBean.setId(query.getString(0));
                payCardBean.setCardType(query.getString(1));
                payCardBean.setCardNum(query.getString(2));
                payCardBean.setCardLimitDate(query.getString(3));
                payCardBean.setCardAuthNum(query.getString(4));
                payCardBean.setEncodeNum(query.getString(5));
                payCardBean.setMemoInfo(query.getString(6));
                payCardBean.setBankName(query.getString(7));
                payCardBean.setBonus(query.getInt(8));
                payCardBean.setSorting(query.getInt(9));
                payCardBean.setCardPass(query.getString(10));
                payCardBean.setIs3dChecked(query.getInt(11) == 1);
                payCardBean.setCardKey(query.getString(12));
                payCardBean.setCardToken(query.getString(13));
                payCardBean.setIsEnabled(query.getInt(14) == 1);
                payCardBean.setFilterMode(query.getInt(15));
                payCardBean.setLockMsg(query.getString(16));
                payCardBean.setAppCardToken(query.getString(17));
                return payCardBean;
            }
            return null;
        } catch (Exception ex) {
            // The exception itself is not passed on: CrashlyticsLogger.logDefault() is called with
            // no arguments and the method returns null, the same result as "not found".
            CrashlyticsLogger.logDefault();
            return null;
        } finally {
            // The finally block runs after the return value inside the try has been computed, so
            // the cursor is closed on the found, not-found and exception paths alike.
            if (query != null)
                query.close();
        }
    }

    // 如果找不到記錄, 就回傳null
    public PayCardBean findCardByEncodeNum(String encodeNum) {
        Cursor query = null;
        try {
            // The same lookup as by id, but keyed on EncodeNum. EncodeNum is not unique, so when
            // several verified cards share a value, whichever row SQLite returns first wins.
            query = this.database.query("CreditCard", new String[]{DatabaseHelper.COLUMN_ID, DatabaseHelper.COLUMN_CARD_TYPE, DatabaseHelper.COLUMN_CARD_NUM, DatabaseHelper.COLUMN_CARD_LIMIT_DATE, DatabaseHelper.COLUMN_CARD_AUTH_NUM, DatabaseHelper.COLUMN_ENCODE_NUMBER, DatabaseHelper.COLUMN_CARD_MEMO, DatabaseHelper.COLUMN_BANK_NAME, DatabaseHelper.COLUMN_CARD_BONUS, DatabaseHelper.COLUMN_CARD_SORTING, DatabaseHelper.COLUMN_CARD_PASSWORD, DatabaseHelper.COLUMN_IS_3D_CHECKED, DatabaseHelper.COLUMN_CARD_KEY, DatabaseHelper.COLUMN_CARD_TOKEN, DatabaseHelper.COLUMN_IS_ENABLED, DatabaseHelper.COLUMN_FILTER_MODE, DatabaseHelper.COLUMN_CARD_LOCK_MSG, DatabaseHelper.COLUMN_APP_CARD_TOKEN}, " EncodeNum=? AND Is3dChecked=?", new String[]{encodeNum, "1"}, null, null, null);
            // A fresh cursor sits before row 0, so moveToNext lands on the first row, just as
            // moveToFirst would.
            if (query.getCount() > 0 && query.moveToNext()) {
                PayCardBean payCardBean = new PayCardBean();
                payCardBean.setId(query.getString(0));
                payCardBean.setCardType(query.getString(1));
                payCardBean.setCardNum(query.getString(2));
                payCardBean.setCardLimitDate(query.getString(3));
                payCardBean.setCardAuthNum(query.getString(4));
                payCardBean.setEncodeNum(query.getString(5));
                payCardBean.setMemoInfo(query.getString(6));
                payCardBean.setBankName(query.getString(7));
                payCardBean.setBonus(query.getInt(8));
                payCardBean.setSorting(query.getInt(9));
                payCardBean.setCardPass(query.getString(10));
                payCardBean.setIs3dChecked(query.getInt(11) == 1);
                payCardBean.setCardKey(query.getString(12));
                payCardBean.setCardToken(query.getString(13));
                payCardBean.setIsEnabled(query.getInt(14) == 1);
                payCardBean.setFilterMode(query.getInt(15));
                payCardBean.setLockMsg(query.getString(16));
                payCardBean.setAppCardToken(query.getString(17));
                return payCardBean;
            }
        } catch (Exception ex) {
            // fillInStackTrace only refreshes the trace on an exception that is then discarded.
            // The caller simply receives null.
            ex.fillInStackTrace();
            return null;
        } finally {
            // Close errors are ignored so that they cannot replace the value being returned.
            if (query != null)
                try {
                    query.close();
                } catch (Exception exception) {
                }
        }
        // Reached when the query succeeded but matched no row.
        return null;
    }

    /**
     * Looks up one verified card by id, and additionally requires it to match at least one entry
     * in payMethods. Each entry becomes one OR term. For example, cardId "7" with ["CreditCard",
     * "creditcard:4567"] gives "Is3dChecked=? AND _id=? AND (CardType<>? OR (CardType<>? AND
     * CardNum LIKE ?))" with the arguments ["1", "7", "ThirdPay", "ThirdPay", "4567%"]. IsEnabled
     * is not part of the clause.
     */
    public PayCardBean findCardByFilter(String cardId, ArrayList<String> payMethods) {
        PayCardBean payCardBean;
        Cursor query = null;
        // Only sizes the argument list's initial capacity; entries that bind two values still grow
        // the list as needed.
        int filterSize = payMethods.size();
        StringBuilder sqlBuf = new StringBuilder("Is3dChecked=? AND _id=?");
        // Each case appends its placeholders and their values in the same step. That keeps the
        // argument order aligned with the "?" order in sqlBuf, and a case that adds one without
        // the other would shift every later binding.
        ArrayList arrayList = new ArrayList(filterSize + 2);
        arrayList.add("1");
        arrayList.add(cardId);
        // The parenthesised group opens only for a non-empty list. With an empty list the clause
        // is just the flag and the id, so any verified card with that id qualifies.
        if (payMethods.size() > 0)
            sqlBuf.append(" AND (");
        for (int i = 0; i < payMethods.size(); ++i) {
            if (i != 0)
                sqlBuf.append(" OR ");
            String paymethod = payMethods.get(i);
            // The lowercase copy is used only to pick a fixed case; the default branch keeps
            // working on the entry as given.
            String lowerMethod = paymethod.toLowerCase();
            switch (lowerMethod) {
                case "creditcard":
                    sqlBuf.append("CardType<>?");
                    arrayList.add("ThirdPay");
                    break;
                // Both wallet aliases match the same third-party row, the one whose CardNum is
                // stored as "androidpay".
                case "googlepay":
                case "androidpay":
                    sqlBuf.append("(CardType=? AND CardNum=?)");
                    arrayList.add("ThirdPay");
                    arrayList.add("androidpay");
                    break;
                case "thirdpay":
                    sqlBuf.append("CardType=?");
                    arrayList.add("ThirdPay");
                    break;
                // A blank entry adds the constant term 1, which is always true, so a single "" in
                // the list makes the whole OR group match any card.
                case "":
                    sqlBuf.append("1");
                    break;
                default:
                    // find() accepts the digits anywhere after "creditcard:" in the entry, and
                    // they become a prefix match on CardNum. The pattern is case-sensitive on the
                    // entry as given. For example, "CreditCard:12" lowercases to no fixed case,
                    // fails this pattern, and falls to the exact-CardNum branch with the value
                    // "CreditCard:12".
                    Matcher ccMatcher = Pattern.compile("creditcard:(\\d+)").matcher(paymethod);
                    if (ccMatcher.find()) {
                        sqlBuf.append("(CardType<>? AND CardNum LIKE ?)");
                        arrayList.add("ThirdPay");
                        arrayList.add(ccMatcher.group(1) + "%");
                    } else {
                        // Any other token is treated as the exact CardNum of a ThirdPay row,
                        // compared in the case it was given.
                        sqlBuf.append("(CardType=? AND CardNum=?)");
                        arrayList.add("ThirdPay");
                        arrayList.add(paymethod);
                    }
                    break;
            }
        }
        // Closes the group opened above, under the same non-empty condition, so the parentheses
        // always balance.
        if (payMethods.size() > 0)
            sqlBuf.append(")");
        try {
            // The argument list is untyped, so toArray(new String[0]) produces the String[] that
            // query needs. Every element added above is a String.
            query = this.database.query("CreditCard", new String[]{DatabaseHelper.COLUMN_ID, DatabaseHelper.COLUMN_CARD_TYPE, DatabaseHelper.COLUMN_CARD_NUM, DatabaseHelper.COLUMN_CARD_LIMIT_DATE, DatabaseHelper.COLUMN_CARD_AUTH_NUM, DatabaseHelper.COLUMN_ENCODE_NUMBER, DatabaseHelper.COLUMN_CARD_MEMO, DatabaseHelper.COLUMN_BANK_NAME, DatabaseHelper.COLUMN_CARD_BONUS, DatabaseHelper.COLUMN_CARD_SORTING, DatabaseHelper.COLUMN_CARD_PASSWORD, DatabaseHelper.COLUMN_IS_3D_CHECKED, DatabaseHelper.COLUMN_CARD_KEY, DatabaseHelper.COLUMN_CARD_TOKEN, DatabaseHelper.COLUMN_IS_ENABLED, DatabaseHelper.COLUMN_FILTER_MODE, DatabaseHelper.COLUMN_CARD_LOCK_MSG, DatabaseHelper.COLUMN_APP_CARD_TOKEN}, sqlBuf.toString(), (String[]) arrayList.toArray(new String[0]), null, null, null);
            // Only the first matching row is read, and since _id is fixed, at most one row can
            // match.
            if (query.getCount() > 0 && query.moveToFirst()) {
                payCardBean = new PayCardBean();
                payCardBean.setId(query.getString(0));
                payCardBean.setCardType(query.getString(1));
                payCardBean.setCardNum(query.getString(2));
                payCardBean.setCardLimitDate(query.getString(3));
                payCardBean.setCardAuthNum(query.getString(4));
                payCardBean.setEncodeNum(query.getString(5));
                payCardBean.setMemoInfo(query.getString(6));
                payCardBean.setBankName(query.getString(7));
                payCardBean.setBonus(query.getInt(8));
                payCardBean.setSorting(query.getInt(9));
                payCardBean.setCardPass(query.getString(10));
                payCardBean.setIs3dChecked(query.getInt(11) == 1);
                payCardBean.setCardKey(query.getString(12));
                payCardBean.setCardToken(query.getString(13));
                payCardBean.setIsEnabled(query.getInt(14) == 1);
                payCardBean.setFilterMode(query.getInt(15));
                payCardBean.setLockMsg(query.getString(16));
                payCardBean.setAppCardToken(query.getString(17));
                return payCardBean;
            }
        } catch (Exception ex) {
            ex.fillInStackTrace();
            return null;
        } finally {
            // Any error while closing is printed rather than rethrown, so the method's return
            // value still stands.
            try {
                query.close();
            } catch (Exception closeEx) {
                closeEx.printStackTrace();
            }
        }
        return null;
    }

    public PayCardBean findCardByCardNum(String cardNum) {
        Cursor query = null;
        try {
            // Matches CardNum exactly, regardless of CardType, so a ThirdPay row holding the same
            // CardNum can be returned. findThirdPayCardByCardNum limits the search to ThirdPay
            // rows.
            query = this.database.query("CreditCard", new String[]{DatabaseHelper.COLUMN_ID, DatabaseHelper.COLUMN_CARD_TYPE, DatabaseHelper.COLUMN_CARD_NUM, DatabaseHelper.COLUMN_CARD_LIMIT_DATE, DatabaseHelper.COLUMN_CARD_AUTH_NUM, DatabaseHelper.COLUMN_ENCODE_NUMBER, DatabaseHelper.COLUMN_CARD_MEMO, DatabaseHelper.COLUMN_BANK_NAME, DatabaseHelper.COLUMN_CARD_BONUS, DatabaseHelper.COLUMN_CARD_SORTING, DatabaseHelper.COLUMN_CARD_PASSWORD, DatabaseHelper.COLUMN_IS_3D_CHECKED, DatabaseHelper.COLUMN_CARD_KEY, DatabaseHelper.COLUMN_CARD_TOKEN, DatabaseHelper.COLUMN_IS_ENABLED, DatabaseHelper.COLUMN_FILTER_MODE, DatabaseHelper.COLUMN_CARD_LOCK_MSG, DatabaseHelper.COLUMN_APP_CARD_TOKEN}, " CardNum=? AND Is3dChecked=?", new String[]{cardNum, "1"}, null, null, null);
            if (query.getCount() > 0 && query.moveToFirst()) {
                PayCardBean payCardBean = new PayCardBean();
                payCardBean.setId(query.getString(0));
                payCardBean.setCardType(query.getString(1));
                payCardBean.setCardNum(query.getString(2));
                payCardBean.setCardLimitDate(query.getString(3));
                payCardBean.setCardAuthNum(query.getString(4));
                payCardBean.setEncodeNum(query.getString(5));
                payCardBean.setMemoInfo(query.getString(6));
                payCardBean.setBankName(query.getString(7));
                payCardBean.setBonus(query.getInt(8));
                payCardBean.setSorting(query.getInt(9));
                payCardBean.setCardPass(query.getString(10));
                payCardBean.setIs3dChecked(query.getInt(11) == 1);
                payCardBean.setCardKey(query.getString(12));
                payCardBean.setCardToken(query.getString(13));
                payCardBean.setIsEnabled(query.getInt(14) == 1);
                payCardBean.setFilterMode(query.getInt(15));
                payCardBean.setLockMsg(query.getString(16));
                payCardBean.setAppCardToken(query.getString(17));
                return payCardBean;
            }
        } catch (Exception ex) {
            ex.fillInStackTrace();
            return null;
        } finally {
            if (query != null)
                try {
                    query.close();
                } catch (Exception exception) {
                }
        }
        return null;
    }

    /**
     * cardType is the type to exclude, not to select. For example,
     * listNonThirdPayCards("ThirdPay") returns the enabled, verified cards of every other type,
     * lowest Sorting value first. Rows with a NULL CardType fail the <> test and are left out.
     */
    public ArrayList<PayCardBean> listNonThirdPayCards(String cardType) {
        Cursor query = null;
        ArrayList<PayCardBean> cardList = new ArrayList<>();
        try {
            query = this.database.query("CreditCard", new String[]{DatabaseHelper.COLUMN_ID, DatabaseHelper.COLUMN_CARD_TYPE, DatabaseHelper.COLUMN_CARD_NUM, DatabaseHelper.COLUMN_CARD_LIMIT_DATE, DatabaseHelper.COLUMN_CARD_AUTH_NUM, DatabaseHelper.COLUMN_ENCODE_NUMBER, DatabaseHelper.COLUMN_CARD_MEMO, DatabaseHelper.COLUMN_BANK_NAME, DatabaseHelper.COLUMN_CARD_BONUS, DatabaseHelper.COLUMN_CARD_SORTING, DatabaseHelper.COLUMN_CARD_PASSWORD, DatabaseHelper.COLUMN_IS_3D_CHECKED, DatabaseHelper.COLUMN_CARD_KEY, DatabaseHelper.COLUMN_CARD_TOKEN, DatabaseHelper.COLUMN_IS_ENABLED, DatabaseHelper.COLUMN_FILTER_MODE, DatabaseHelper.COLUMN_CARD_LOCK_MSG, DatabaseHelper.COLUMN_APP_CARD_TOKEN}, " CardType<>? AND Is3dChecked=? AND IsEnabled=?", new String[]{cardType, "1", "1"}, null, null, " Sorting ASC ");
            // The count is taken first so the list can be sized exactly. If the query itself
            // fails, the empty list created above is what gets returned.
            int count = query.getCount();
            cardList = new ArrayList<>(count);
            // Bounded by both the count and moveToNext, so the loop stops at whichever runs out
            // first.
            for (int i = 0; i < count && query.moveToNext(); ++i) {
                // A row that throws while being mapped is skipped silently, and the remaining rows
                // are still read. This is the only list method that keeps going past a bad row.
                try {
                    PayCardBean payCardBean = new PayCardBean();
                    payCardBean.setId(query.getString(0));
                    payCardBean.setCardType(query.getString(1));
                    payCardBean.setCardNum(query.getString(2));
                    payCardBean.setCardLimitDate(query.getString(3));
                    payCardBean.setCardAuthNum(query.getString(4));
                    payCardBean.setEncodeNum(query.getString(5));
                    payCardBean.setMemoInfo(query.getString(6));
                    payCardBean.setBankName(query.getString(7));
                    payCardBean.setBonus(query.getInt(8));
                    payCardBean.setSorting(query.getInt(9));
                    payCardBean.setCardPass(query.getString(10));
                    payCardBean.setIs3dChecked(query.getInt(11) == 1);
                    payCardBean.setCardKey(query.getString(12));
                    payCardBean.setCardToken(query.getString(13));
                    payCardBean.setIsEnabled(query.getInt(14) == 1);
                    payCardBean.setFilterMode(query.getInt(15));
                    payCardBean.setLockMsg(query.getString(16));
                    payCardBean.setAppCardToken(query.getString(17));
                    cardList.add(payCardBean);
                } catch (Exception ex) {
                }
            }
        } catch (Exception ex) {
            ex.fillInStackTrace();
        } finally {
            if (query != null)
                query.close();
        }
        return cardList;
    }

    /**
     * Returns every verified ThirdPay row, both enabled and disabled, because IsEnabled is not
     * tested. There is no ORDER BY, so the order is whatever SQLite yields. The raw list holds
     * PayCardBean objects, and it stays empty when nothing matches or the query fails.
     */
    public ArrayList listThirdPayCards() {
        ArrayList arrayList = new ArrayList();
        Cursor query = null;
        try {
            query = this.database.query("CreditCard", new String[]{DatabaseHelper.COLUMN_ID, DatabaseHelper.COLUMN_CARD_TYPE, DatabaseHelper.COLUMN_CARD_NUM, DatabaseHelper.COLUMN_CARD_LIMIT_DATE, DatabaseHelper.COLUMN_CARD_AUTH_NUM, DatabaseHelper.COLUMN_ENCODE_NUMBER, DatabaseHelper.COLUMN_CARD_MEMO, DatabaseHelper.COLUMN_BANK_NAME, DatabaseHelper.COLUMN_CARD_BONUS, DatabaseHelper.COLUMN_CARD_SORTING, DatabaseHelper.COLUMN_CARD_PASSWORD, DatabaseHelper.COLUMN_IS_3D_CHECKED, DatabaseHelper.COLUMN_CARD_KEY, DatabaseHelper.COLUMN_CARD_TOKEN, DatabaseHelper.COLUMN_IS_ENABLED, DatabaseHelper.COLUMN_FILTER_MODE, DatabaseHelper.COLUMN_CARD_LOCK_MSG, DatabaseHelper.COLUMN_APP_CARD_TOKEN}, "CardType=? AND Is3dChecked=?", new String[]{"ThirdPay", "1"}, null, null, null);
            if (query.getCount() > 0)
                while (query.moveToNext()) {
                    PayCardBean payCardBean = new PayCardBean();
                    payCardBean.setId(query.getString(0));
                    payCardBean.setCardType(query.getString(1));
                    payCardBean.setCardNum(query.getString(2));
                    payCardBean.setCardLimitDate(query.getString(3));
                    payCardBean.setCardAuthNum(query.getString(4));
                    payCardBean.setEncodeNum(query.getString(5));
                    payCardBean.setMemoInfo(query.getString(6));
                    payCardBean.setBankName(query.getString(7));
                    payCardBean.setBonus(query.getInt(8));
                    payCardBean.setSorting(query.getInt(9));
                    payCardBean.setCardPass(query.getString(10));
                    payCardBean.setIs3dChecked(query.getInt(11) == 1);
                    payCardBean.setCardKey(query.getString(12));
                    payCardBean.setCardToken(query.getString(13));
                    payCardBean.setIsEnabled(query.getInt(14) == 1);
                    payCardBean.setFilterMode(query.getInt(15));
                    payCardBean.setLockMsg(query.getString(16));
                    payCardBean.setAppCardToken(query.getString(17));
                    arrayList.add(payCardBean);
                }
        } catch (Exception ex) {
            ex.fillInStackTrace();
        } finally {
            try {
                query.close();
            } catch (Exception closeEx) {
                closeEx.printStackTrace();
            }
        }
        return arrayList;
    }

    /**
     * Returns enabled, verified cards whose FilterMode equals filterMode and which also pass the
     * same OR group that findCardByFilter builds. For example, filterMode 2 with ["thirdpay"]
     * gives "Is3dChecked=? AND IsEnabled=? AND FilterMode=? AND (CardType=?)" with the arguments
     * ["1", "1", "2", "ThirdPay"]. An empty filter list leaves only the three base conditions.
     */
    public ArrayList listCardsByFilterMode(int filterMode, ArrayList filter) {
        StringBuilder sqlBuf;
        ArrayList list = new ArrayList(filter.size() + 1);
        // Both branches build the same prefix and the same three arguments, so filterMode affects
        // the query only through its bound value.
        if (filterMode == 0) {
            sqlBuf = new StringBuilder("Is3dChecked=? AND IsEnabled=? AND FilterMode=?");
            list.add("1");
            list.add("1");
            // The int is bound as its decimal string, for example 0 becomes "0", and is compared
            // against the stored FilterMode.
            list.add(String.valueOf(filterMode));
        } else {
            sqlBuf = new StringBuilder("Is3dChecked=? AND IsEnabled=? AND FilterMode=?");
            list.add("1");
            list.add("1");
            list.add(String.valueOf(filterMode));
        }
        // As in findCardByFilter, the group is opened and closed only when the list has entries,
        // so the parentheses stay balanced.
        if (filter.size() > 0)
            sqlBuf.append(" AND (");

        for (int i = 0; i < filter.size(); ++i) {
            if (i != 0)
                sqlBuf.append(" OR ");
            // The raw list is cast element by element. A non-String element throws
            // ClassCastException here, outside the try, and the exception reaches the caller.
            String paymethod = (String) filter.get(i);
            String lowerMethod = paymethod.toLowerCase();
            switch (lowerMethod) {
                case "creditcard":
                    sqlBuf.append("CardType<>?");
                    list.add("ThirdPay");
                    break;
                case "googlepay":
                case "androidpay":
                    sqlBuf.append("(CardType=? AND CardNum=?)");
                    list.add("ThirdPay");
                    list.add("androidpay");
                    break;
                case "thirdpay":
                    sqlBuf.append("CardType=?");
                    list.add("ThirdPay");
                    break;
                case "":
                    sqlBuf.append("1");
                    break;
                default:
                    // The same rules as findCardByFilter apply: a case-sensitive find() on the
                    // entry as given, a prefix LIKE on the captured digits, and otherwise an exact
                    // ThirdPay CardNum.
                    Matcher ccMatcher = Pattern.compile("creditcard:(\\d+)").matcher(paymethod);
                    if (ccMatcher.find()) {
                        sqlBuf.append("(CardType<>? AND CardNum LIKE ?)");
                        list.add("ThirdPay");
                        list.add(ccMatcher.group(1) + "%");
                    } else {
                        sqlBuf.append("(CardType=? AND CardNum=?)");
                        list.add("ThirdPay");
                        list.add(paymethod);
                    }
                    break;
            }
        }
        if (filter.size() > 0)
            sqlBuf.append(")");
        // build done

        ArrayList cardList = new ArrayList();
        Cursor cursor = null;
        try {
            // No ORDER BY is given, so rows come back in SQLite's order, not by Sorting.
            cursor = this.database.query("CreditCard", new String[]{DatabaseHelper.COLUMN_ID, DatabaseHelper.COLUMN_CARD_TYPE, DatabaseHelper.COLUMN_CARD_NUM, DatabaseHelper.COLUMN_CARD_LIMIT_DATE, DatabaseHelper.COLUMN_CARD_AUTH_NUM, DatabaseHelper.COLUMN_ENCODE_NUMBER, DatabaseHelper.COLUMN_CARD_MEMO, DatabaseHelper.COLUMN_BANK_NAME, DatabaseHelper.COLUMN_CARD_BONUS, DatabaseHelper.COLUMN_CARD_SORTING, DatabaseHelper.COLUMN_CARD_PASSWORD, DatabaseHelper.COLUMN_IS_3D_CHECKED, DatabaseHelper.COLUMN_CARD_KEY, DatabaseHelper.COLUMN_CARD_TOKEN, DatabaseHelper.COLUMN_IS_ENABLED, DatabaseHelper.COLUMN_FILTER_MODE, DatabaseHelper.COLUMN_CARD_LOCK_MSG, DatabaseHelper.COLUMN_APP_CARD_TOKEN}, sqlBuf.toString(), (String[]) list.toArray(new String[0]), null, null, null);
            // Every matching row is mapped, unlike the single-card lookups. An exception partway
            // through keeps the rows already added and returns them.
            if (cursor.getCount() > 0)
                while (cursor.moveToNext()) {
                    PayCardBean cardBean = new PayCardBean();
                    cardBean.setId(cursor.getString(0));
                    cardBean.setCardType(cursor.getString(1));
                    cardBean.setCardNum(cursor.getString(2));
                    cardBean.setCardLimitDate(cursor.getString(3));
                    cardBean.setCardAuthNum(cursor.getString(4));
                    cardBean.setEncodeNum(cursor.getString(5));
                    cardBean.setMemoInfo(cursor.getString(6));
                    cardBean.setBankName(cursor.getString(7));
                    cardBean.setBonus(cursor.getInt(8));
                    cardBean.setSorting(cursor.getInt(9));
                    cardBean.setCardPass(cursor.getString(10));
                    cardBean.setIs3dChecked(cursor.getInt(11) == 1);
                    cardBean.setCardKey(cursor.getString(12));
                    cardBean.setCardToken(cursor.getString(13));
                    cardBean.setIsEnabled(cursor.getInt(14) == 1);
                    cardBean.setFilterMode(cursor.getInt(15));
                    cardBean.setLockMsg(cursor.getString(16));
                    cardBean.setAppCardToken(cursor.getString(17));
                    cardList.add(cardBean);
                }
        } catch (Exception ex) {
            ex.fillInStackTrace();
        } finally {
            try {
                cursor.close();
            } catch (Exception closeEx) {
                closeEx.printStackTrace();
            }
        }
        return cardList;
    }

    /**
     * Returns all enabled, verified cards that match any entry in filter, with no FilterMode
     * condition. For example, ["googlepay"] gives "Is3dChecked=? AND IsEnabled=? AND ((CardType=?
     * AND CardNum=?))" with the arguments ["1", "1", "ThirdPay", "androidpay"]. An empty list
     * returns every enabled, verified card.
     */
    public ArrayList<PayCardBean> listCardsByFilter(ArrayList<String> filter) {
        StringBuilder sqlBuf;
        // Starts one element larger than the filter, but two base values are added immediately, so
        // the list grows as soon as any entry binds a value.
        ArrayList list = new ArrayList(filter.size() + 1);
        sqlBuf = new StringBuilder("Is3dChecked=? AND IsEnabled=?");
        list.add("1");
        list.add("1");

        if (filter.size() > 0)
            sqlBuf.append(" AND (");

        for (int i = 0; i < filter.size(); ++i) {
            if (i != 0)
                sqlBuf.append(" OR ");
            String paymethod = filter.get(i);
            String lowerMethod = paymethod.toLowerCase();
            switch (lowerMethod) {
                case "creditcard":
                    sqlBuf.append("CardType<>?");
                    list.add("ThirdPay");
                    break;
                case "googlepay":
                case "androidpay":
                    sqlBuf.append("(CardType=? AND CardNum=?)");
                    list.add("ThirdPay");
                    list.add("androidpay");
                    break;
                case "thirdpay":
                    sqlBuf.append("CardType=?");
                    list.add("ThirdPay");
                    break;
                case "":
                    sqlBuf.append("1");
                    break;
                default:
                    // The per-entry rules here are the same as in the other two builders; a change
                    // to one of the three builders has to be repeated in the others to keep them
                    // in step.
                    Matcher ccMatcher = Pattern.compile("creditcard:(\\d+)").matcher(paymethod);
                    if (ccMatcher.find()) {
                        sqlBuf.append("(CardType<>? AND CardNum LIKE ?)");
                        list.add("ThirdPay");
                        list.add(ccMatcher.group(1) + "%");
                    } else {
                        sqlBuf.append("(CardType=? AND CardNum=?)");
                        list.add("ThirdPay");
                        list.add(paymethod);
                    }
                    break;
            }
        }
        if (filter.size() > 0)
            sqlBuf.append(")");
        // build done

        ArrayList<PayCardBean> cardList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // No ORDER BY is given here either. On a query or close failure, the rows collected so
            // far, or none, are returned.
            cursor = this.database.query("CreditCard", new String[]{DatabaseHelper.COLUMN_ID, DatabaseHelper.COLUMN_CARD_TYPE, DatabaseHelper.COLUMN_CARD_NUM, DatabaseHelper.COLUMN_CARD_LIMIT_DATE, DatabaseHelper.COLUMN_CARD_AUTH_NUM, DatabaseHelper.COLUMN_ENCODE_NUMBER, DatabaseHelper.COLUMN_CARD_MEMO, DatabaseHelper.COLUMN_BANK_NAME, DatabaseHelper.COLUMN_CARD_BONUS, DatabaseHelper.COLUMN_CARD_SORTING, DatabaseHelper.COLUMN_CARD_PASSWORD, DatabaseHelper.COLUMN_IS_3D_CHECKED, DatabaseHelper.COLUMN_CARD_KEY, DatabaseHelper.COLUMN_CARD_TOKEN, DatabaseHelper.COLUMN_IS_ENABLED, DatabaseHelper.COLUMN_FILTER_MODE, DatabaseHelper.COLUMN_CARD_LOCK_MSG, DatabaseHelper.COLUMN_APP_CARD_TOKEN}, sqlBuf.toString(), (String[]) list.toArray(new String[0]), null, null, null);
            if (cursor.getCount() > 0)
                while (cursor.moveToNext()) {
                    PayCardBean cardBean = new PayCardBean();
                    cardBean.setId(cursor.getString(0));
                    cardBean.setCardType(cursor.getString(1));
                    cardBean.setCardNum(cursor.getString(2));
                    cardBean.setCardLimitDate(cursor.getString(3));
                    cardBean.setCardAuthNum(cursor.getString(4));
                    cardBean.setEncodeNum(cursor.getString(5));
                    cardBean.setMemoInfo(cursor.getString(6));
                    cardBean.setBankName(cursor.getString(7));
                    cardBean.setBonus(cursor.getInt(8));
                    cardBean.setSorting(cursor.getInt(9));
                    cardBean.setCardPass(cursor.getString(10));
                    cardBean.setIs3dChecked(cursor.getInt(11) == 1);
                    cardBean.setCardKey(cursor.getString(12));
                    cardBean.setCardToken(cursor.getString(13));
                    cardBean.setIsEnabled(cursor.getInt(14) == 1);
                    cardBean.setFilterMode(cursor.getInt(15));
                    cardBean.setLockMsg(cursor.getString(16));
                    cardBean.setAppCardToken(cursor.getString(17));
                    cardList.add(cardBean);
                }
        } catch (Exception ex) {
            ex.fillInStackTrace();
        } finally {
            try {
                cursor.close();
            } catch (Exception closeEx) {
                closeEx.printStackTrace();
            }
        }
        return cardList;
    }

    /**
     * Reads every OnCarPrompt row with no filter. It returns null both when the table is empty and
     * on any failure, never an empty list, so callers must handle null.
     */
    public ArrayList<OnCarPromptBean> listOnCarPrompts() {
        Cursor query = null;
        try {
            ArrayList<OnCarPromptBean> arrayList = new ArrayList<>();
            try {
                // The selected columns are named directly in the SQL, so positions 0 to 7 follow
                // this SELECT and not the COLUMN_ constants.
                query = this.database.rawQuery("SELECT paymethod,title,key1,key2,key1val,key2val,msgremind,epay FROM  OnCarPrompt", null);
                if (query.getCount() > 0) {
                    while (query.moveToNext()) {
                        OnCarPromptBean onCarPromptBean = new OnCarPromptBean();
                        onCarPromptBean.setPaymethod(query.getString(0));
                        onCarPromptBean.setTitle(query.getString(1));
                        onCarPromptBean.setKey1(query.getString(2));
                        onCarPromptBean.setKey2(query.getString(3));
                        onCarPromptBean.setKey1val(query.getString(4));
                        // Column 5, the key2val value, is handed to setKey3val.
                        onCarPromptBean.setKey3val(query.getString(5));
                        onCarPromptBean.setMsgremid(query.getString(6));
                        // epay is stored as TEXT. A NULL or non-numeric value makes parseInt
                        // throw, and the catch then discards rows that were already parsed, so the
                        // whole call returns null.
                        onCarPromptBean.setEpay(Integer.parseInt(query.getString(7)));
                        arrayList.add(onCarPromptBean);
                    }
                    // Returns only from inside the count check; an empty table falls through to
                    // the null below.
                    return arrayList;
                }
            } catch (Exception ex) {
                CrashlyticsLogger.logDefault();
            }
            return null;
        } finally {
            // The outer finally closes the cursor after either return, including the return of the
            // filled list.
            if (query != null)
                query.close();
        }
    }

    public ArrayList<PushRecBean> listPushRecs() {
        Cursor query = null;
        // Returns an empty list, not null, when there are no messages or the query fails, unlike
        // listOnCarPrompts.
        ArrayList<PushRecBean> arrayList = new ArrayList<>();
        try {
            // Projection entry 10 joins five column names with ", " into one string. Because the
            // query builder writes the projection entries separated by commas, that single entry
            // supplies result columns 10 to 14, and CopyText becomes column 15. Date is TEXT, so
            // DESC sorts by string comparison.
            query = this.database.query("PUSHRec", new String[]{DatabaseHelper.COLUMN_NOTIFY_ID, DatabaseHelper.COLUMN_PUSH_TITLE, DatabaseHelper.COLUMN_MSG, DatabaseHelper.COLUMN_K1NAME, DatabaseHelper.COLUMN_K1URL, DatabaseHelper.COLUMN_K2NAME, DatabaseHelper.COLUMN_K2URL, DatabaseHelper.COLUMN_K3NAME, DatabaseHelper.COLUMN_K3URL, DatabaseHelper.COLUMN_DATE, DatabaseHelper.COLUMN_Status + ", " + DatabaseHelper.COLUMN_PAGE_ID + ", " + DatabaseHelper.COLUMN_PARA + ", " + DatabaseHelper.COLUMN_AMT + ", " + DatabaseHelper.COLUMN_SAVE_TIME, DatabaseHelper.COLUMN_COPY_TEXT}, null, null, null, null, "Date DESC");
            if (query.getCount() > 0)
                while (query.moveToNext()) {
                    // The constructor arguments must follow the result positions 0 to 15. Status
                    // (column 10) becomes true only when the stored value is 1, so the default 0
                    // and NULL both read as false.
                    PushRecBean pushRecBean = new PushRecBean(
                            query.getString(0),
                            query.getString(1),
                            query.getString(2),
                            query.getString(3),
                            query.getString(4),
                            query.getString(5),
                            query.getString(6),
                            query.getString(7),
                            query.getString(8),
                            query.getString(9),
                            1 == query.getInt(10),
                            query.getString(11),
                            query.getString(12),
                            query.getString(13),
                            query.getString(14),
                            query.getString(15));
                    arrayList.add(pushRecBean);
                }
        } catch (Exception ex) {
            ex.fillInStackTrace();
        } finally {
            try {
                // The null check comes first, and close errors are ignored, so the list built so
                // far is always returned.
                if (query != null)
                    query.close();
            } catch (Exception e) {
            }
        }
        return arrayList;
    }

    public PayCardBean findThirdPayCardByCardNum(String cardNum) {
        Cursor query = null;
        try {
            // Requires CardType 'ThirdPay', the exact CardNum and Is3dChecked=1. IsEnabled is not
            // checked, so a disabled third-party entry is still found.
            query = this.database.query("CreditCard", new String[]{DatabaseHelper.COLUMN_ID, DatabaseHelper.COLUMN_CARD_TYPE, DatabaseHelper.COLUMN_CARD_NUM, DatabaseHelper.COLUMN_CARD_LIMIT_DATE, DatabaseHelper.COLUMN_CARD_AUTH_NUM, DatabaseHelper.COLUMN_ENCODE_NUMBER, DatabaseHelper.COLUMN_CARD_MEMO, DatabaseHelper.COLUMN_BANK_NAME, DatabaseHelper.COLUMN_CARD_BONUS, DatabaseHelper.COLUMN_CARD_SORTING, DatabaseHelper.COLUMN_CARD_PASSWORD, DatabaseHelper.COLUMN_IS_3D_CHECKED, DatabaseHelper.COLUMN_CARD_KEY, DatabaseHelper.COLUMN_CARD_TOKEN, DatabaseHelper.COLUMN_IS_ENABLED, DatabaseHelper.COLUMN_FILTER_MODE, DatabaseHelper.COLUMN_CARD_LOCK_MSG, DatabaseHelper.COLUMN_APP_CARD_TOKEN}, " CardType=? AND CardNum=? AND Is3dChecked=?", new String[]{"ThirdPay", cardNum, "1"}, null, null, null);
            if (query.getCount() > 0 && query.moveToFirst()) {
                PayCardBean payCardBean = new PayCardBean();
                payCardBean.setId(query.getString(0));
                payCardBean.setCardType(query.getString(1));
                payCardBean.setCardNum(query.getString(2));
                payCardBean.setCardLimitDate(query.getString(3));
                payCardBean.setCardAuthNum(query.getString(4));
                payCardBean.setEncodeNum(query.getString(5));
                payCardBean.setMemoInfo(query.getString(6));
                payCardBean.setBankName(query.getString(7));
                payCardBean.setBonus(query.getInt(8));
                payCardBean.setSorting(query.getInt(9));
                payCardBean.setCardPass(query.getString(10));
                payCardBean.setIs3dChecked(query.getInt(11) == 1);
                payCardBean.setCardKey(query.getString(12));
                payCardBean.setCardToken(query.getString(13));
                payCardBean.setIsEnabled(query.getInt(14) == 1);
                payCardBean.setFilterMode(query.getInt(15));
                payCardBean.setLockMsg(query.getString(16));
                payCardBean.setAppCardToken(query.getString(17));
                return payCardBean;
            }
            // The query succeeded but found no row.
            return null;
        } catch (Exception ex) {
            // A failure is reported the same way as in findCardById, and the caller receives null
            // for it too.
            CrashlyticsLogger.logDefault();
            return null;
        } finally {
            if (query != null)
                query.close();
        }
    }

    /**
     * Writes every card column except _id and Bonus. _id is assigned by autoincrement, and the new
     * id is not returned or stored back on the bean, so a caller that needs it must look the card
     * up again. Booleans are stored as 1/0, matching the "== 1" reads above.
     */
    public void insertCard(PayCardBean payCardBean) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(DatabaseHelper.COLUMN_CARD_TYPE, payCardBean.getCardType());
            contentValues.put(DatabaseHelper.COLUMN_CARD_NUM, payCardBean.getCardNum());
            contentValues.put(DatabaseHelper.COLUMN_CARD_LIMIT_DATE, payCardBean.getCardLimitDate());
            contentValues.put(DatabaseHelper.COLUMN_CARD_AUTH_NUM, payCardBean.getCardAuthNum());
            contentValues.put(DatabaseHelper.COLUMN_ENCODE_NUMBER, payCardBean.getEncodeNum());
            contentValues.put(DatabaseHelper.COLUMN_APP_CARD_TOKEN, payCardBean.getAppCardToken());
            contentValues.put(DatabaseHelper.COLUMN_CARD_MEMO, payCardBean.getMemoInfo());
            contentValues.put(DatabaseHelper.COLUMN_BANK_NAME, payCardBean.getBankName());
            contentValues.put(DatabaseHelper.COLUMN_CARD_PASSWORD, payCardBean.getCardPass());
            contentValues.put(DatabaseHelper.COLUMN_CARD_SORTING, payCardBean.getSorting());
            // The lookup methods only return cards stored with 1 here, so a card inserted with
            // is3dChecked false is stored but invisible to them.
            contentValues.put(DatabaseHelper.COLUMN_IS_3D_CHECKED, payCardBean.is3dChecked() ? 1 : 0);
            contentValues.put(DatabaseHelper.COLUMN_CARD_KEY, payCardBean.getCardKey());
            contentValues.put(DatabaseHelper.COLUMN_CARD_TOKEN, payCardBean.getCardToken());
            contentValues.put(DatabaseHelper.COLUMN_IS_ENABLED, payCardBean.isEnabled() ? 1 : 0);
            contentValues.put(DatabaseHelper.COLUMN_FILTER_MODE, payCardBean.getFilterMode());
            contentValues.put(DatabaseHelper.COLUMN_CARD_LOCK_MSG, payCardBean.getLockMsg());
            // insert returns -1 on failure, and that return value is ignored; exceptions go to the
            // catch, so a failed insert is silent.
            this.database.insert("CreditCard", null, contentValues);
        } catch (Exception ex) {
            CrashlyticsLogger.logDefault();
        }
    }

    /**
     * Appends one row per call with no duplicate check. listOnCarPrompts later returns all of the
     * rows, in table order.
     */
    public void insertOnCarPrompt(GetPromptOnCar getPromptOnCar) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(DatabaseHelper.COLUMN_PAY_METHOD, getPromptOnCar.getPaymethod());
            contentValues.put(DatabaseHelper.COLUMN_TITLE, getPromptOnCar.getTitle());
            contentValues.put(DatabaseHelper.COLUMN_K1, getPromptOnCar.getKey1());
            contentValues.put(DatabaseHelper.COLUMN_K2, getPromptOnCar.getKey2());
            contentValues.put(DatabaseHelper.COLUMN_K1_VAL, getPromptOnCar.getKey1val());
            contentValues.put(DatabaseHelper.COLUMN_K2_VAL, getPromptOnCar.getKey2val());
            contentValues.put(DatabaseHelper.COLUMN_MSG_REMIND, getPromptOnCar.getMsgremind());
            // This value is later read back with Integer.parseInt, so it must be stored as a
            // numeric string or listOnCarPrompts returns null.
            contentValues.put(DatabaseHelper.COLUMN_E_PAY, getPromptOnCar.getEpay());
            this.database.insert("OnCarPrompt", null, contentValues);
        } catch (Exception ex) {
            ex.fillInStackTrace();
        }
    }

    /**
     * Synchronized on the instance, so two threads calling open() on the same manager run one
     * after the other. Each call makes a new helper and replaces both fields. getWritableDatabase
     * is where the platform runs onCreate or onUpgrade on first use, and its exceptions are not
     * caught here, so they reach the caller.
     */
    public synchronized void open() {
        this.dbHelper = new DatabaseHelper(this.context);
        synchronized (dbLock) {
            this.database = this.dbHelper.getWritableDatabase();
        }
    }

    public void updateCardLockMsg(String cardId, String lockMsg) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(DatabaseHelper.COLUMN_CARD_LOCK_MSG, lockMsg);
            // Changes only CardLockMsg on the row with this _id. Zero matching rows and errors are
            // both silent.
            this.database.update("CreditCard", contentValues, " _id=?", new String[]{cardId});
        } catch (Exception ex) {
            ex.fillInStackTrace();
        }
    }

    /**
     * Finds the row by the bean's id and overwrites the listed columns. Bonus, FilterMode,
     * CardLockMsg and AppCardToken are not written, so they keep their stored values; the lock
     * message is changed through updateCardLockMsg instead.
     */
    public void updateCard(PayCardBean payCardBean) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(DatabaseHelper.COLUMN_CARD_TYPE, payCardBean.getCardType());
            contentValues.put(DatabaseHelper.COLUMN_CARD_NUM, payCardBean.getCardNum());
            contentValues.put(DatabaseHelper.COLUMN_CARD_LIMIT_DATE, payCardBean.getCardLimitDate());
            contentValues.put(DatabaseHelper.COLUMN_CARD_AUTH_NUM, payCardBean.getCardAuthNum());
            contentValues.put(DatabaseHelper.COLUMN_ENCODE_NUMBER, payCardBean.getEncodeNum());
            contentValues.put(DatabaseHelper.COLUMN_CARD_MEMO, payCardBean.getMemoInfo());
            contentValues.put(DatabaseHelper.COLUMN_BANK_NAME, payCardBean.getBankName());
            contentValues.put(DatabaseHelper.COLUMN_CARD_PASSWORD, payCardBean.getCardPass());
            contentValues.put(DatabaseHelper.COLUMN_CARD_SORTING, payCardBean.getSorting());
            // Setting either flag to false here removes the card from every list method that
            // requires both flags to be 1.
            contentValues.put(DatabaseHelper.COLUMN_IS_3D_CHECKED, payCardBean.is3dChecked() ? 1 : 0);
            contentValues.put(DatabaseHelper.COLUMN_CARD_KEY, payCardBean.getCardKey());
            contentValues.put(DatabaseHelper.COLUMN_CARD_TOKEN, payCardBean.getCardToken());
            contentValues.put(DatabaseHelper.COLUMN_IS_ENABLED, payCardBean.isEnabled() ? 1 : 0);
            // When no row has this id, nothing changes and nothing is reported.
            this.database.update("CreditCard", contentValues, " _id=?", new String[]{payCardBean.getId()});
        } catch (Exception ex) {
            ex.fillInStackTrace();
        }
    }

    /**
     * Owns the schema of the database file: the table and column name constants, the full CREATE
     * statements for fresh installs, and the numbered upgrade steps for older files. Several
     * constants share a value, such as COLUMN_ID and _ID.
     */
    public final class DatabaseHelper extends SQLiteOpenHelper {
        public static final String COLUMN_Title_PayMethod = "PayMethod";
        public static final String COLUMN_Title_PayStatus = "PayStatus";
        public static final String COLUMN_Title_IsReserve = "IsReserve";
        public static final String COLUMN_Title_HistoryRowID = "HistoryRowID";
        public static final String COLUMN_Title_CardNum = "CardNum";
        public static final String COLUMN_Title_TakeTaxiDate = "TakeTaxiDate";
        public static final String COLUMN_Title_TradeDate = "TradeDate";
        public static final String COLUMN_Title_TradeState = "TradeState";
        public static final String COLUMN_Signing_Date = "_Date";
        public static final String COLUMN_Signing_Carno = "Carno";
        public static final String COLUMN_Title_SigningNo = "SigningNo";
        public static final String COLUMN_Title_Boarding = "Boarding";
        public static final String COLUMN_Title_Getoff = "Getoff";
        public static final String COLUMN_Title_HistoryWorkID = "HistoryWorkID";
        public static final String COLUMN_Status = "Status";
        public static final String COLUMN_PAGE_ID = "PageId";
        public static final String COLUMN_PARA = "Para";
        public static final String COLUMN_AMT = "Amt";
        /**
         * Read from PUSHRec as result column 14, through the combined projection entry in
         * listPushRecs.
         */
        public static final String COLUMN_SAVE_TIME = "saveTime";
        public static final String COLUMN_COPY_TEXT = "CopyText";
        public static final String CARD_TABLE_NAME = "CreditCard";
        public static final String COLUMN_CARD_TYPE = "CardType";
        public static final String COLUMN_CARD_NUM = "CardNum";
        public static final String COLUMN_CARD_LIMIT_DATE = "CardLimitDate";
        public static final String COLUMN_CARD_AUTH_NUM = "CardAuthNum";
        public static final String COLUMN_ENCODE_NUMBER = "EncodeNum";
        public static final String COLUMN_CARD_MEMO = "CardMemo";
        public static final String COLUMN_BANK_NAME = "BankName";
        public static final String COLUMN_CARD_BONUS = "Bonus";
        public static final String COLUMN_CARD_PASSWORD = "CardPass";
        public static final String COLUMN_CARD_SORTING = "Sorting";
        /**
         * Stored as 1 or 0. The card lookups and lists return only rows holding 1.
         */
        public static final String COLUMN_IS_3D_CHECKED = "Is3dChecked";
        public static final String COLUMN_CARD_KEY = "CardKey";
        public static final String COLUMN_CARD_TOKEN = "CardToken";
        /**
         * Stored as 1 or 0. listNonThirdPayCards, listCardsByFilterMode and listCardsByFilter
         * return only rows holding 1.
         */
        public static final String COLUMN_IS_ENABLED = "IsEnabled";
        /**
         * Compared with the decimal string of the int passed to listCardsByFilterMode.
         */
        public static final String COLUMN_FILTER_MODE = "FilterMode";
        public static final String COLUMN_CARD_LOCK_MSG = "CardLockMsg";
        public static final String COLUMN_APP_CARD_TOKEN = "AppCardToken";
        private static final String TABLE_PageMgr = "PageMgr";
        private static final String TABLE_PUSHRec = "PUSHRec";
        private static final String TABLE_DISPMSG = "Dispmsg";
        private static final String TABLE_WORKLIST = "WorkList";
        public static final String COLUMN_Title_CarLicenseNum = "CarLicenseNum";
        public static final String COLUMN_Title_CarGroup = "CarGroup";
        public static final String COLUMN_Title_CarNo = "CarNo";
        public static final String COLUMN_Title_Fare = "Fare";
        public static final String COLUMN_Title_Memo = "Memo";
        public static final String COLUMN_Title_FailedReason = "FailedReason";
        public static final String COLUMN_Title_Business = "Business";
        public static final String COLUMN_Title_PayMethodUI = "PayMethodUI";
        public static final String COLUMN_Title_CouponAllow = "CouponAllow";
        public static final String COLUMN_Title_Phone = "Phone";
        public static final String COLUMN_Title_Coupon = "Coupon";
        public static final String COLUMN_Title_Amt = "Amt";
        public static final String COLUMN_Title_Edate = "Edate";
        public static final String COLUMN_Title_IsUsed = "IsUsed";
        public static final String COLUMN_Title_UsedDate = "UsedDate";
        public static final String COLUMN_Title_MobilePhone = "MobilePhone";
        public static final String COLUMN_Title_WorkID = "WorkID";
        public static final String COLUMN_Title_DispatchState = "DispatchState";
        public static final String COLUMN_Title_HurryState = "HurryState";
        public static final String COLUMN_Title_PayState = "PayState";
        public static final String COLUMN_Title_When = "_When";
        public static final String COLUMN_Title_CommentState = "CommentState";
        public static final String COLUMN_Title_Reservewhen = "_Reservewhen";
        public static final String COL_ID = "Id";
        public static final String COL_TYPE = "Type";
        public static final String COL_IMG = "Img";
        public static final String COL_LINK = "link";
        public static final String COL_ALINK = "Alink";
        public static final String COL_ASTORE = "Astore";
        public static final String COL_OPENWINDOWS = "OpenWindows";
        public static final String COL_PAYMENTONLY = "PaymentOnly";
        public static final String COL_PAYMENTTYPE = "PaymentType";
        public static final String COL_ENCRYPT = "Encrypt";
        public static final String COL_STOREID = "StoreId";
        public static final String COL_PHONE = "Phone";
        public static final String COL_GPS = "Gps";
        public static final String COL_WEBMODE = "WebMode";
        public static final String COL_Target = "Target";
        public static final String COL_Page1 = "Page1";
        public static final String COL_Page2 = "Page2";
        public static final String COL_Page3 = "Page3";
        public static final String COL_Page4 = "Page4";
        public static final String COL_Desc = "Desc";
        /**
         * The file name that the platform opens inside the app's database directory.
         */
        private static final String DATABASE_NAME = "Pay.db";
        /**
         * The highest upgrade step tests oldVersion < 31. Raising this number without adding a
         * matching step would run no schema change on existing installs and only reset the
         * chgDateTime preference.
         */
        private static final int DATABASE_VERSION = 31;
        public static final String COLUMN_Title_CorpId = "CorpId";
        public static final String COLUMN_Title_CorpName = "CorpName";
        public static final String COLUMN_Title_DepId = "DepId";
        public static final String COLUMN_PAY_METHOD = "paymethod";
        public static final String COLUMN_TITLE = "title";
        public static final String COLUMN_K1 = "key1";
        public static final String COLUMN_K2 = "key2";
        public static final String COLUMN_K1_VAL = "key1val";
        public static final String COLUMN_K2_VAL = "key2val";
        public static final String COLUMN_MSG_REMIND = "msgremind";
        public static final String COLUMN_E_PAY = "epay";
        public static final String COLUMN_TITLE_MsgId = "msgId";
        public static final String COLUMN_TITLE_When = "_When";
        public static final String COLUMN_NAME_ID = "Id";
        public static final String COLUMN_NAME_NAME = "Type";
        public static final String COLUMN_NAME_IMG = "Img";
        public static final String COLUMN_NAME_LINK = "link";
        public static final String COLUMN_NAME_ALINK = "Alink";
        public static final String COLUMN_NAME_ASTORE = "Astore";
        public static final String COLUMN_NAME_OPENWINDOWS = "OpenWindows";
        public static final String COLUMN_NAME_PHONE = "Phone";
        public static final String COLUMN_NAME_Gps = "Gps";
        public static final String COLUMN_NAME_DYNAMICNAME = "DynamicName";
        public static final String TABLE_SubSlidingPage = "SubSlidingPage";
        public static final String COL_SubBenifitOrManual = "BenifitOrManual";
        public static final String COL_SubType = "Type";
        public static final String COL_SubTitle = "Title";
        public static final String COL_SubLink = "Link";
        public static final String COL_SubPageId = "PageId";
        public static final String COL_SubOpenWindows = "OpenWindows";
        public static final String COLUMN_NOTIFY_ID = "NotifyId";
        public static final String COLUMN_PUSH_TITLE = "Title";
        public static final String COLUMN_MSG = "Msg";
        public static final String COLUMN_K1NAME = "K1Name";
        public static final String COLUMN_K1URL = "K1URL";
        public static final String COLUMN_K2NAME = "K2Name";
        public static final String COLUMN_K2URL = "K2URL";
        public static final String COLUMN_K3NAME = "K3Name";
        public static final String COLUMN_K3URL = "K3URL";
        public static final String COLUMN_DATE = "Date";
        public static final String COLUMN_DISPMSG_WorkId = "WorkId";
        public static final String COLUMN_DISPMSG_CannedId = "CannedId";
        public static final String COLUMN_DISPMSG_CannedName = "CannedName";
        public static final String COLUMN_DISPMSG_CannedUse = "CannedUse";
        public static final String COLUMN_ID = "_id";
        public static final String _ID = "_id";
        public static final String COLUMN_ProcessState = "ProcessState";
        public static final String COLUMN_WORKLIST_WorkId = "WorkId";
        public static final String COLUMN_CreateTime = "CreateTime";
        public static final String COLUMN_DispatchState = "DispatchState";
        public static final String COLUMN_PayState = "PayState";
        public static final String COLUMN_CarInfo = "CarInfo";
        public static final String COLUMN_Detail = "Detail";
        /**
         * Used only at the end of onUpgrade, to reach shared preferences.
         */
        public final Context context;

        public DatabaseHelper(Context context) {
            // A null CursorFactory makes the platform use its default cursors.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            this.context = context;
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            // Column order here does not matter to the readers, which name the columns they want.
            // Bonus has no default, so a card inserted without it gets NULL.
            db.execSQL("create table if not exists CreditCard(" + _ID + " integer primary key autoincrement," + COLUMN_CARD_TYPE + " TEXT," + COLUMN_CARD_NUM + " TEXT," + COLUMN_CARD_LIMIT_DATE + " TEXT," + COLUMN_CARD_AUTH_NUM + " TEXT," + COLUMN_ENCODE_NUMBER + " TEXT," + COLUMN_CARD_MEMO + " TEXT," + COLUMN_BANK_NAME + " TEXT," + COLUMN_CARD_BONUS + " Integer," + COLUMN_CARD_SORTING + " Integer," + COLUMN_CARD_PASSWORD + " TEXT," + COLUMN_IS_3D_CHECKED + " Integer," + COLUMN_CARD_KEY + " TEXT," + COLUMN_CARD_TOKEN + " TEXT," + COLUMN_IS_ENABLED + " Integer," + COLUMN_FILTER_MODE + " Integer DEFAULT 0," + COLUMN_CARD_LOCK_MSG + " TEXT," + COLUMN_APP_CARD_TOKEN + " TEXT" + ");");
            db.execSQL("create table if not exists BasicRec (  " + _ID + " integer primary key autoincrement ," + COLUMN_Title_CarLicenseNum + " TEXT   ," + COLUMN_Title_TakeTaxiDate + " TEXT   ," + COLUMN_Title_CarGroup + " TEXT   ," + COLUMN_Title_CarNo + " TEXT  ," + COLUMN_Title_Fare + " TEXT  ," + COLUMN_Title_Memo + " TEXT  ," + COLUMN_Title_FailedReason + " TEXT  ," + COLUMN_Title_HistoryRowID + " TEXT," + COLUMN_Title_HistoryWorkID + " TEXT," + COLUMN_Title_Business + " TEXT," + COLUMN_Title_PayMethod + " TEXT," + COLUMN_Title_PayMethodUI + " INTEGER," + COLUMN_Title_CouponAllow + " INTEGER," + COLUMN_Title_PayStatus + " INTEGER," + COLUMN_Title_Phone + " TEXT );");
            db.execSQL("create table if not exists CouponRec (  " + _ID + " integer primary key autoincrement ," + COLUMN_Title_Coupon + " TEXT   ," + COLUMN_Title_Amt + " TEXT   ," + COLUMN_Title_Edate + " TEXT   ," + COLUMN_Title_IsUsed + " TEXT   ," + COLUMN_Title_UsedDate + " TEXT   ," + COLUMN_Title_MobilePhone + " TEXT," + COLUMN_Title_HistoryRowID + " TEXT," + COLUMN_Title_HistoryWorkID + " TEXT );");
            db.execSQL("create table if not exists Payway (  " + _ID + " integer primary key autoincrement ," + COLUMN_Title_HistoryRowID + " TEXT," + COLUMN_Title_HistoryWorkID + " TEXT," + COLUMN_Title_PayMethod + " TEXT );");
            db.execSQL("create table if not exists WorkState (  " + _ID + " integer primary key autoincrement ," + COLUMN_Title_WorkID + " TEXT," + COLUMN_Title_DispatchState + " TEXT," + COLUMN_Title_HurryState + " TEXT," + COLUMN_Title_PayState + " TEXT," + COLUMN_Title_When + " LONG ," + COLUMN_Title_CommentState + " TEXT ," + COLUMN_Title_IsReserve + " TEXT ," + COLUMN_Title_Reservewhen + " LONG  );");
            // MainPage and SlidingPage have no _id key, unlike the other tables.
            db.execSQL("create table if not exists MainPage (  " + COL_ID + " TEXT ," + COL_TYPE + " TEXT," + COL_IMG + " TEXT," + COL_LINK + " TEXT," + COL_ALINK + " TEXT," + COL_ASTORE + " TEXT," + COL_OPENWINDOWS + " TEXT," + COL_PAYMENTONLY + " TEXT," + COL_PAYMENTTYPE + " TEXT," + COL_ENCRYPT + " TEXT," + COL_STOREID + " TEXT," + COL_PHONE + " TEXT ," + COL_GPS + " TEXT ," + COL_WEBMODE + " TEXT  );");
            db.execSQL("create table if not exists PageMgr (  " + _ID + " integer primary key autoincrement ," + COL_Target + " TEXT  ," + COL_Page1 + " TEXT  ," + COL_Page2 + " TEXT  ," + COL_Page3 + " TEXT  ," + COL_Page4 + " TEXT  ," + COL_Desc + " TEXT    );");
            db.execSQL("create table if not exists CreditCardRec (  " + _ID + " integer primary key autoincrement ," + COLUMN_Title_HistoryRowID + " TEXT  ," + COLUMN_Title_HistoryWorkID + " TEXT  ," + COLUMN_Title_TradeDate + " TEXT  ," + COLUMN_Title_CarNo + " TEXT  ," + COLUMN_Title_CarLicenseNum + " TEXT  ," + COLUMN_Title_TradeState + " TEXT  ," + COLUMN_Title_Amt + " TEXT  ," + COLUMN_Title_CardNum + " TEXT   );");
            db.execSQL("create table if not exists SigningRec (  " + _ID + " integer primary key autoincrement ," + COLUMN_Signing_Date + " TEXT   ," + COLUMN_Signing_Carno + " TEXT   ," + COLUMN_Title_Fare + " TEXT   ," + COLUMN_Title_CorpId + " TEXT   ," + COLUMN_Title_CorpName + " TEXT   ," + COLUMN_Title_DepId + " TEXT," + COLUMN_Title_Memo + " TEXT," + COLUMN_Title_SigningNo + " TEXT," + COLUMN_Title_Boarding + " TEXT," + COLUMN_Title_Getoff + " TEXT," + COLUMN_Title_HistoryRowID + " TEXT," + COLUMN_Title_HistoryWorkID + " TEXT );");
            db.execSQL("create table if not exists OnCarPrompt (  " + _ID + " integer primary key autoincrement ," + COLUMN_PAY_METHOD + " TEXT  ," + COLUMN_TITLE + " TEXT  ," + COLUMN_K1 + " TEXT  ," + COLUMN_K2 + " TEXT  ," + COLUMN_K1_VAL + " TEXT  ," + COLUMN_K2_VAL + " TEXT  ," + COLUMN_MSG_REMIND + " TEXT  ," + COLUMN_E_PAY + " TEXT   );");
            db.execSQL("create table if not exists MsgRec (  " + _ID + " integer primary key autoincrement ," + COLUMN_TITLE_MsgId + " TEXT ," + COLUMN_TITLE_When + " LONG  );");
            db.execSQL("create table if not exists SlidingPage (  " + COLUMN_NAME_ID + " TEXT ," + COLUMN_NAME_NAME + " TEXT," + COLUMN_NAME_IMG + " BLOB," + COLUMN_NAME_LINK + " TEXT," + COLUMN_NAME_ALINK + " TEXT," + COLUMN_NAME_ASTORE + " TEXT," + COLUMN_NAME_OPENWINDOWS + " TEXT," + COLUMN_NAME_PHONE + " TEXT ," + COLUMN_NAME_Gps + " TEXT ," + COLUMN_NAME_DYNAMICNAME + " TEXT  );");
            db.execSQL("create table if not exists " + TABLE_SubSlidingPage + " (  " + _ID + " integer primary key autoincrement ," + COL_SubBenifitOrManual + " INTEGER DEFAULT 0," + COL_SubType + " TEXT," + COL_SubTitle + " TEXT," + COL_SubLink + " TEXT," + COL_SubPageId + " TEXT," + COL_SubOpenWindows + " TEXT );");
            // The saveTime default applies only to inserts that leave the column out. Installs
            // that gained the column through an ALTER step have no default for it.
            db.execSQL("create table if not exists " + TABLE_PUSHRec + " (  " + _ID + " integer primary key autoincrement ," + COLUMN_NOTIFY_ID + " TEXT," + COLUMN_PUSH_TITLE + " TEXT," + COLUMN_MSG + " TEXT," + COLUMN_K1NAME + " TEXT," + COLUMN_K1URL + " TEXT," + COLUMN_K2NAME + " TEXT," + COLUMN_K2URL + " TEXT," + COLUMN_K3NAME + " TEXT," + COLUMN_K3URL + " TEXT," + COLUMN_DATE + " TEXT," + COLUMN_Status + " INTEGER default 0," + COLUMN_PAGE_ID + " TEXT," + COLUMN_PARA + " TEXT," + COLUMN_AMT + " TEXT," + COLUMN_SAVE_TIME + " TEXT default 168," + COLUMN_COPY_TEXT + " TEXT );");
            db.execSQL("create table if not exists " + TABLE_DISPMSG + " (  " + _ID + " integer primary key autoincrement ," + COLUMN_DISPMSG_WorkId + " TEXT ," + COLUMN_DISPMSG_CannedId + " TEXT ," + COLUMN_DISPMSG_CannedName + " TEXT ," + COLUMN_DISPMSG_CannedUse + " TEXT  );");
            // WorkId is NOT NULL and UNIQUE, so a second insert with the same WorkId fails.
            // CreateTime, ProcessState and the text columns take their defaults when an insert
            // leaves them out.
            db.execSQL("create table if not exists " + TABLE_WORKLIST + "( " + _ID + " integer primary key autoincrement,"
                    + COLUMN_WORKLIST_WorkId + " TEXT not null unique,"
                    + COLUMN_CreateTime + " INTEGER default CURRENT_TIMESTAMP,"
                    + COLUMN_ProcessState + " INTEGER default 0,"
                    + COLUMN_DispatchState + " TEXT default '',"
                    + COLUMN_PayState + " TEXT default '',"
                    + COLUMN_CarInfo + " TEXT default '',"
                    + COLUMN_Detail + " TEXT default ''" + ");");
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (oldVersion < 2) {
                // Dropping and recreating WorkState discards any rows it held.
                db.execSQL(" drop table if exists WorkState");
                db.execSQL("create table if not exists WorkState (  " + _ID + " integer primary key autoincrement ," + COLUMN_Title_WorkID + " TEXT," + COLUMN_Title_DispatchState + " TEXT," + COLUMN_Title_HurryState + " TEXT," + COLUMN_Title_PayState + " TEXT," + COLUMN_Title_When + " LONG ," + COLUMN_Title_CommentState + " TEXT ," + COLUMN_Title_IsReserve + " TEXT ," + COLUMN_Title_Reservewhen + " LONG  );");
            }
            if (oldVersion < 3) {
                // Six tables are dropped and recreated with their current definitions, losing
                // their rows. CreditCard and CreditCardRec are created only if absent. A table
                // created here already has every current column, so the later ALTER steps for
                // those columns fail as duplicates and are ignored.
                db.execSQL(" drop table if exists BasicRec");
                db.execSQL(" drop table if exists CouponRec");
                db.execSQL(" drop table if exists Payway");
                db.execSQL(" drop table if exists WorkState");
                db.execSQL(" drop table if exists MainPage");
                db.execSQL(" drop table if exists PageMgr");
                db.execSQL("create table if not exists CreditCard(" + _ID + " integer primary key autoincrement," + COLUMN_CARD_TYPE + " TEXT," + COLUMN_CARD_NUM + " TEXT," + COLUMN_CARD_LIMIT_DATE + " TEXT," + COLUMN_CARD_AUTH_NUM + " TEXT," + COLUMN_ENCODE_NUMBER + " TEXT," + COLUMN_CARD_MEMO + " TEXT," + COLUMN_BANK_NAME + " TEXT," + COLUMN_CARD_BONUS + " Integer," + COLUMN_CARD_SORTING + " Integer," + COLUMN_CARD_PASSWORD + " TEXT," + COLUMN_IS_3D_CHECKED + " Integer," + COLUMN_CARD_KEY + " TEXT," + COLUMN_CARD_TOKEN + " TEXT," + COLUMN_IS_ENABLED + " Integer," + COLUMN_FILTER_MODE + " Integer DEFAULT 0," + COLUMN_CARD_LOCK_MSG + " TEXT," + COLUMN_APP_CARD_TOKEN + " TEXT" + ");");
                db.execSQL("create table if not exists BasicRec (  " + _ID + " integer primary key autoincrement ," + COLUMN_Title_CarLicenseNum + " TEXT   ," + COLUMN_Title_TakeTaxiDate + " TEXT   ," + COLUMN_Title_CarGroup + " TEXT   ," + COLUMN_Title_CarNo + " TEXT  ," + COLUMN_Title_Fare + " TEXT  ," + COLUMN_Title_Memo + " TEXT  ," + COLUMN_Title_FailedReason + " TEXT  ," + COLUMN_Title_HistoryRowID + " TEXT," + COLUMN_Title_HistoryWorkID + " TEXT," + COLUMN_Title_Business + " TEXT," + COLUMN_Title_PayMethod + " TEXT," + COLUMN_Title_PayMethodUI + " INTEGER," + COLUMN_Title_CouponAllow + " INTEGER," + COLUMN_Title_PayStatus + " INTEGER," + COLUMN_Title_Phone + " TEXT );");
                db.execSQL("create table if not exists CouponRec (  " + _ID + " integer primary key autoincrement ," + COLUMN_Title_Coupon + " TEXT   ," + COLUMN_Title_Amt + " TEXT   ," + COLUMN_Title_Edate + " TEXT   ," + COLUMN_Title_IsUsed + " TEXT   ," + COLUMN_Title_UsedDate + " TEXT   ," + COLUMN_Title_MobilePhone + " TEXT," + COLUMN_Title_HistoryRowID + " TEXT," + COLUMN_Title_HistoryWorkID + " TEXT );");
                db.execSQL("create table if not exists Payway (  " + _ID + " integer primary key autoincrement ," + COLUMN_Title_HistoryRowID + " TEXT," + COLUMN_Title_HistoryWorkID + " TEXT," + COLUMN_Title_PayMethod + " TEXT );");
                db.execSQL("create table if not exists WorkState (  " + _ID + " integer primary key autoincrement ," + COLUMN_Title_WorkID + " TEXT," + COLUMN_Title_DispatchState + " TEXT," + COLUMN_Title_HurryState + " TEXT," + COLUMN_Title_PayState + " TEXT," + COLUMN_Title_When + " LONG ," + COLUMN_Title_CommentState + " TEXT ," + COLUMN_Title_IsReserve + " TEXT ," + COLUMN_Title_Reservewhen + " LONG  );");
                db.execSQL("create table if not exists MainPage (  " + COL_ID + " TEXT ," + COL_TYPE + " TEXT," + COL_IMG + " TEXT," + COL_LINK + " TEXT," + COL_ALINK + " TEXT," + COL_ASTORE + " TEXT," + COL_OPENWINDOWS + " TEXT," + COL_PAYMENTONLY + " TEXT," + COL_PAYMENTTYPE + " TEXT," + COL_ENCRYPT + " TEXT," + COL_STOREID + " TEXT," + COL_PHONE + " TEXT ," + COL_GPS + " TEXT ," + COL_WEBMODE + " TEXT  );");
                db.execSQL("create table if not exists PageMgr (  " + _ID + " integer primary key autoincrement ," + COL_Target + " TEXT  ," + COL_Page1 + " TEXT  ," + COL_Page2 + " TEXT  ," + COL_Page3 + " TEXT  ," + COL_Page4 + " TEXT  ," + COL_Desc + " TEXT    );");
                db.execSQL("create table if not exists CreditCardRec (  " + _ID + " integer primary key autoincrement ," + COLUMN_Title_HistoryRowID + " TEXT  ," + COLUMN_Title_HistoryWorkID + " TEXT  ," + COLUMN_Title_TradeDate + " TEXT  ," + COLUMN_Title_CarNo + " TEXT  ," + COLUMN_Title_CarLicenseNum + " TEXT  ," + COLUMN_Title_TradeState + " TEXT  ," + COLUMN_Title_Amt + " TEXT  ," + COLUMN_Title_CardNum + " TEXT   );");
            }
            if (oldVersion < 4)
                try {
                    // Fails with a duplicate column when CreditCard already has CardMemo, for
                    // example because step 3 created the table. The ignore lets the upgrade
                    // continue.
                    db.execSQL("ALTER TABLE CreditCard ADD COLUMN " + COLUMN_CARD_MEMO + " TEXT;");
                } catch (SQLException ignore) {
                }
            if (oldVersion < 5) {
                // Reseeds PageMgr from empty with ten routing rows. insertPageMgrEntry catches its
                // own errors, so this try only stops the step when the drop or the create fails. A
                // failed drop skips the seeding entirely.
                SigningInfo signingInfo;
                try {
                    db.execSQL(" drop table if exists PageMgr");
                    db.execSQL("create table if not exists PageMgr (  " + _ID + " integer primary key autoincrement ," + COL_Target + " TEXT  ," + COL_Page1 + " TEXT  ," + COL_Page2 + " TEXT  ," + COL_Page3 + " TEXT  ," + COL_Page4 + " TEXT  ," + COL_Desc + " TEXT    );");
                    // A fresh object per row, so no field carries over from the previous entry;
                    // fields not set below are left as the class initialises them.
                    signingInfo = new SigningInfo();
                    signingInfo.signingId = "PayCardMgrDetail";
                    signingInfo.phone = "OthersMenu";
                    signingInfo.token = "PayCardMgr";
                    signingInfo.name = "PayCardMgrQuery";
                    signingInfo.address = "PayCardMgrDetail";
                    signingInfo.remark = "新增信用卡";
                    insertPageMgrEntry(db, signingInfo);
                    signingInfo = new SigningInfo();
                    signingInfo.signingId = "PayCouponMgrEnable";
                    signingInfo.phone = "OthersMenu";
                    signingInfo.token = "PayCouponMgr";
                    signingInfo.name = "PayCouponMgrEnable";
                    signingInfo.remark = "啟用酬賓券";
                    insertPageMgrEntry(db, signingInfo);
                    signingInfo = new SigningInfo();
                    signingInfo.signingId = "Activity_Home";
                    signingInfo.phone = "OthersMenu";
                    signingInfo.token = "Activity_Home";
                    signingInfo.remark = "里程紅利";
                    insertPageMgrEntry(db, signingInfo);
                    signingInfo = new SigningInfo();
                    signingInfo.signingId = "CommercialMainPage";
                    signingInfo.phone = "OthersMenu";
                    signingInfo.token = "CommercialMainPage";
                    signingInfo.remark = "好康專區";
                    insertPageMgrEntry(db, signingInfo);
                    signingInfo = new SigningInfo();
                    signingInfo.signingId = "PaySigningMgrQuery";
                    signingInfo.phone = "OthersMenu";
                    signingInfo.token = "PaySigningMgr";
                    signingInfo.name = "PaySigningMgrQuery";
                    signingInfo.remark = "查詢可用簽單";
                    insertPageMgrEntry(db, signingInfo);
                    signingInfo = new SigningInfo();
                    signingInfo.signingId = "HomeDelivery";
                    signingInfo.phone = "OthersMenu";
                    signingInfo.token = "HomeDelivery";
                    signingInfo.remark = "我餓了外送";
                    insertPageMgrEntry(db, signingInfo);
                    signingInfo = new SigningInfo();
                    signingInfo.signingId = "EditProfile";
                    signingInfo.phone = "MemberSetting";
                    signingInfo.token = "SettingMenu";
                    signingInfo.name = "EditProfile";
                    signingInfo.remark = "修改會員資料";
                    insertPageMgrEntry(db, signingInfo);
                    signingInfo = new SigningInfo();
                    signingInfo.signingId = "ShareWithFriend";
                    signingInfo.phone = "OthersMenu";
                    signingInfo.token = "ShareWithFriend";
                    signingInfo.remark = "分享";
                    insertPageMgrEntry(db, signingInfo);
                    signingInfo = new SigningInfo();
                    signingInfo.signingId = "DispatchConfirm";
                    signingInfo.phone = "GmapMain";
                    signingInfo.token = "DispatchConfirm";
                    signingInfo.remark = "叫車";
                    insertPageMgrEntry(db, signingInfo);
                    signingInfo = new SigningInfo();
                    signingInfo.signingId = "PayMCard";
                    signingInfo.phone = "OthersMenu";
                    signingInfo.token = "PayCardMgr";
                    signingInfo.name = "PayMCard";
                    signingInfo.remark = "使用178支付";
                    insertPageMgrEntry(db, signingInfo);
                } catch (SQLException e) {
                    e.fillInStackTrace();
                }
            }
            // OnCarPrompt has its own try, so it is still created in this step when the ALTER
            // fails, for example because CardPass already exists.
            if (oldVersion < 6) {
                try {
                    // One try covers the table and the ALTER; a failure in the CREATE would also
                    // skip adding CardPass.
                    db.execSQL("create table if not exists SigningRec (  " + _ID + " integer primary key autoincrement ," + COLUMN_Signing_Date + " TEXT   ," + COLUMN_Signing_Carno + " TEXT   ," + COLUMN_Title_Fare + " TEXT   ," + COLUMN_Title_CorpId + " TEXT   ," + COLUMN_Title_CorpName + " TEXT   ," + COLUMN_Title_DepId + " TEXT," + COLUMN_Title_Memo + " TEXT," + COLUMN_Title_SigningNo + " TEXT," + COLUMN_Title_Boarding + " TEXT," + COLUMN_Title_Getoff + " TEXT," + COLUMN_Title_HistoryRowID + " TEXT," + COLUMN_Title_HistoryWorkID + " TEXT );");
                    db.execSQL("ALTER TABLE CreditCard ADD COLUMN " + COLUMN_CARD_PASSWORD + " TEXT;");
                } catch (SQLException ignore) {
                }
                try {
                    db.execSQL("create table if not exists OnCarPrompt (  " + _ID + " integer primary key autoincrement ," + COLUMN_PAY_METHOD + " TEXT  ," + COLUMN_TITLE + " TEXT  ," + COLUMN_K1 + " TEXT  ," + COLUMN_K2 + " TEXT  ," + COLUMN_K1_VAL + " TEXT  ," + COLUMN_K2_VAL + " TEXT  ," + COLUMN_MSG_REMIND + " TEXT  ," + COLUMN_E_PAY + " TEXT   );");
                } catch (SQLException ignore) {
                }
            }
            // Created only if absent, and no rows are seeded.
            if (oldVersion < 7)
                try {
                    db.execSQL("create table if not exists MsgRec (  " + _ID + " integer primary key autoincrement ," + COLUMN_TITLE_MsgId + " TEXT ," + COLUMN_TITLE_When + " LONG  );");
                } catch (SQLException ignore) {
                }
            if (oldVersion < 8) {
                // SlidingPage stores Img as BLOB, unlike MainPage, which stores it as TEXT.
                try {
                    db.execSQL("create table if not exists SlidingPage (  " + COLUMN_NAME_ID + " TEXT ," + COLUMN_NAME_NAME + " TEXT," + COLUMN_NAME_IMG + " BLOB," + COLUMN_NAME_LINK + " TEXT," + COLUMN_NAME_ALINK + " TEXT," + COLUMN_NAME_ASTORE + " TEXT," + COLUMN_NAME_OPENWINDOWS + " TEXT," + COLUMN_NAME_PHONE + " TEXT ," + COLUMN_NAME_Gps + " TEXT ," + COLUMN_NAME_DYNAMICNAME + " TEXT  );");
                    SigningInfo signingInfo = new SigningInfo();
                    signingInfo.signingId = "PayCardMgr";
                    signingInfo.phone = "OthersMenu";
                    signingInfo.token = "PayCardMgr";
                    signingInfo.remark = "178支付與信用卡管理";
                    insertPageMgrEntry(db, signingInfo);
                    signingInfo = new SigningInfo();
                    signingInfo.signingId = "PayCouponMgr";
                    signingInfo.phone = "OthersMenu";
                    signingInfo.token = "PayCouponMgr";
                    signingInfo.remark = "酬賓券管理";
                    insertPageMgrEntry(db, signingInfo);
                    signingInfo = new SigningInfo();
                    signingInfo.signingId = "PaySigningMgr";
                    signingInfo.phone = "OthersMenu";
                    signingInfo.token = "PaySigningMgr";
                    signingInfo.remark = "178支付與電子簽單管理";
                    insertPageMgrEntry(db, signingInfo);
                } catch (SQLException ignore) {
                }
            }
            if (oldVersion < 8) {
                // A second, separate step-8 block. It stores MemberSetting with Page1
                // "MemberSetting" and Page2 "OthersMenu", the reverse of the row that steps 9 and
                // 11 write.
                try {
                    SigningInfo signingInfo = new SigningInfo();
                    signingInfo.signingId = "MemberSetting";
                    signingInfo.token = "OthersMenu";
                    signingInfo.phone = "MemberSetting";
                    signingInfo.remark = "會員專區";
                    insertPageMgrEntry(db, signingInfo);
                } catch (SQLException ignore) {
                }
            }
            if (oldVersion < 9) {
                // The delete runs first, so after this step exactly one MemberSetting row remains,
                // whatever step 8 added.
                try {
                    db.delete(TABLE_PageMgr, " Target=?  ", new String[]{"MemberSetting"});
                } catch (Exception ex) {
                    ex.fillInStackTrace();
                }
                try {
                    SigningInfo signingInfo = new SigningInfo();
                    signingInfo.signingId = "MemberSetting";
                    signingInfo.phone = "OthersMenu";
                    signingInfo.token = "MemberSetting";
                    signingInfo.remark = "會員專區";
                    insertPageMgrEntry(db, signingInfo);
                } catch (SQLException ignore) {
                }
            }
            if (oldVersion < 11) {
                // Repeats the step-9 delete and insert, so an install coming from below 9 still
                // ends up with a single MemberSetting row, not two.
                try {
                    db.delete(TABLE_PageMgr, " Target=?  ", new String[]{"MemberSetting"});
                } catch (Exception ex) {
                    ex.fillInStackTrace();
                }
                try {
                    SigningInfo signingInfo = new SigningInfo();
                    signingInfo.signingId = "MemberSetting";
                    signingInfo.phone = "OthersMenu";
                    signingInfo.token = "MemberSetting";
                    signingInfo.remark = "會員專區";
                    insertPageMgrEntry(db, signingInfo);
                } catch (SQLException ignore) {
                }
                // This block and the next insert identical PayCompoundMgr rows. PageMgr has no
                // unique key on Target, so both rows are stored.
                try {
                    SigningInfo signingInfo = new SigningInfo();
                    signingInfo.signingId = "PayCompoundMgr";
                    signingInfo.token = "OthersMenu";
                    signingInfo.phone = "PayCompoundMgr";
                    signingInfo.remark = "信用卡簽單酬賓券管理";
                    insertPageMgrEntry(db, signingInfo);
                } catch (SQLException ignore) {
                }
                try {
                    SigningInfo signingInfo = new SigningInfo();
                    signingInfo.signingId = "PayCompoundMgr";
                    signingInfo.token = "OthersMenu";
                    signingInfo.phone = "PayCompoundMgr";
                    signingInfo.remark = "信用卡簽單酬賓券管理";
                    insertPageMgrEntry(db, signingInfo);
                } catch (SQLException ignore) {
                }
            }
            if (oldVersion < 12) {
                try {
                    // Created here with every current PUSHRec column, so for these installs the
                    // ALTER steps 24 to 29 fail as duplicates and are ignored.
                    db.execSQL("create table if not exists " + TABLE_PUSHRec + " (  " + _ID + " integer primary key autoincrement ," + COLUMN_NOTIFY_ID + " TEXT," + COLUMN_PUSH_TITLE + " TEXT," + COLUMN_MSG + " TEXT," + COLUMN_K1NAME + " TEXT," + COLUMN_K1URL + " TEXT," + COLUMN_K2NAME + " TEXT," + COLUMN_K2URL + " TEXT," + COLUMN_K3NAME + " TEXT," + COLUMN_K3URL + " TEXT," + COLUMN_DATE + " TEXT," + COLUMN_Status + " INTEGER default 0," + COLUMN_PAGE_ID + " TEXT," + COLUMN_PARA + " TEXT," + COLUMN_AMT + " TEXT," + COLUMN_SAVE_TIME + " TEXT default 168," + COLUMN_COPY_TEXT + " TEXT );");
                } catch (SQLException ignore) {
                }
                try {
                    SigningInfo signingInfo = new SigningInfo();
                    signingInfo.signingId = "PushDataD";
                    signingInfo.phone = "GmapMain";
                    signingInfo.token = "MemberSetting";
                    signingInfo.name = "PushDataList";
                    signingInfo.address = "PushDataD";
                    signingInfo.remark = "推播訊息查閱";
                    insertPageMgrEntry(db, signingInfo);
                } catch (SQLException ignore) {
                }
            }
            if (oldVersion < 13)
                try {
                    // SigningRec created in step 6 already has Memo, so on those installs this
                    // ALTER fails and is ignored.
                    db.execSQL("ALTER TABLE SigningRec ADD COLUMN " + COLUMN_Title_Memo + " TEXT;");
                } catch (SQLException ignore) {
                }
            if (oldVersion < 14) {
                // One try covers all four ALTERs, so an exception on an earlier one skips the
                // later ones in this step. Bonus, Sorting and PayStatus are added with DEFAULT 0,
                // which fills existing rows.
                try {
                    db.execSQL("ALTER TABLE CreditCard ADD COLUMN " + COLUMN_BANK_NAME + " TEXT;");
                    db.execSQL("ALTER TABLE CreditCard ADD COLUMN " + COLUMN_CARD_BONUS + " INTEGER DEFAULT 0;");
                    db.execSQL("ALTER TABLE CreditCard ADD COLUMN " + COLUMN_CARD_SORTING + " INTEGER DEFAULT 0;");
                    db.execSQL("ALTER TABLE BasicRec ADD COLUMN " + COLUMN_Title_PayStatus + " INTEGER DEFAULT 0;");
                } catch (SQLException ignore) {
                }
            }
            if (oldVersion < 15) {
                try {
                    db.execSQL("create table if not exists " + TABLE_SubSlidingPage + " (  " + _ID + " integer primary key autoincrement ," + COL_SubBenifitOrManual + " INTEGER DEFAULT 0," + COL_SubType + " TEXT," + COL_SubTitle + " TEXT," + COL_SubLink + " TEXT," + COL_SubPageId + " TEXT," + COL_SubOpenWindows + " TEXT );");
                } catch (SQLException ignore) {
                }
            }
            if (oldVersion < 16)
                try {
                    SigningInfo signingInfo = new SigningInfo();
                    signingInfo.signingId = "PayCouponMgrEnable";
                    signingInfo.phone = "OthersMenu";
                    signingInfo.token = "PayCompoundMgr";
                    signingInfo.name = "PayCouponMgrEnable";
                    signingInfo.remark = "啟用酬賓券";
                    insertPageMgrEntry(db, signingInfo);
                } catch (Exception ignore) {
                }
            if (oldVersion < 17) {
                try {
                    SigningInfo signingInfo = new SigningInfo();
                    signingInfo.signingId = "PayMpayPage";
                    signingInfo.phone = "OthersMenu";
                    signingInfo.token = "PayMpayPage";
                    signingInfo.remark = "愛心捐款";
                    insertPageMgrEntry(db, signingInfo);
                } catch (Exception ignore) {
                }
                // Kept separate from the insert above, so a failure in one does not skip the
                // other. The four ALTERs share one try, so the first duplicate column stops the
                // rest of them.
                try {
                    db.execSQL("ALTER TABLE MainPage ADD COLUMN PaymentOnly TEXT;");
                    db.execSQL("ALTER TABLE MainPage ADD COLUMN PaymentType TEXT;");
                    db.execSQL("ALTER TABLE MainPage ADD COLUMN Encrypt TEXT;");
                    db.execSQL("ALTER TABLE MainPage ADD COLUMN StoreId TEXT;");
                } catch (Exception ignore) {
                }
            }
            if (oldVersion < 18) {
                try {
                    db.execSQL("ALTER TABLE MainPage ADD COLUMN WebMode TEXT;");
                } catch (Exception ignore) {
                }
            }
            if (oldVersion < 19) {
                try {
                    db.execSQL("create table if not exists Dispmsg (  " + _ID + " integer primary key autoincrement ," + COLUMN_DISPMSG_WorkId + " TEXT ," + COLUMN_DISPMSG_CannedId + " TEXT ," + COLUMN_DISPMSG_CannedName + " TEXT ," + COLUMN_DISPMSG_CannedUse + " TEXT  );");
                } catch (Exception ignore) {
                }
            }
            if (oldVersion < 20) {
                try {
                    // The SQL literal compares case-sensitively, so only rows whose CardType is
                    // exactly 'ANDROIDPAY' get the fixed CardNum label. The filter builders above
                    // never test that type.
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(COLUMN_CARD_NUM, "Google Pay");
                    db.update(CARD_TABLE_NAME, contentValues, " CardType='ANDROIDPAY'", null);
                } catch (Exception ex) {
                    try {
                        ex.fillInStackTrace();
                    } catch (Exception ignore) {
                    }
                }
            }
            if (oldVersion < 21) {
                try {
                    // Is3dChecked defaults to 0, so every card stored before this step reads as
                    // unverified and is skipped by all card lookups until a write stores 1. A
                    // failure on the first ALTER skips the other two.
                    db.execSQL("ALTER TABLE CreditCard ADD COLUMN " + COLUMN_IS_3D_CHECKED + " INTEGER DEFAULT 0;");
                    db.execSQL("ALTER TABLE CreditCard ADD COLUMN " + COLUMN_CARD_TOKEN + " TEXT;");
                    db.execSQL("ALTER TABLE CreditCard ADD COLUMN " + COLUMN_CARD_KEY + " TEXT;");
                } catch (Exception ignore) {
                }
            }
            if (oldVersion < 22) {
                try {
                    // Existing BasicRec rows receive the literal default shown here.
                    db.execSQL("ALTER TABLE BasicRec ADD COLUMN " + COLUMN_Title_Phone + " TEXT DEFAULT \'12345\';");
                } catch (Exception ignore) {
                }
            }
            if (oldVersion < 23)
                try {
                    // The same WorkList definition as onCreate, created only if absent.
                    db.execSQL("create table if not exists " + TABLE_WORKLIST + "( " + _ID + " integer primary key autoincrement,"
                            + COLUMN_WORKLIST_WorkId + " TEXT not null unique,"
                            + COLUMN_CreateTime + " INTEGER default CURRENT_TIMESTAMP,"
                            + COLUMN_ProcessState + " INTEGER default 0,"
                            + COLUMN_DispatchState + " TEXT default '',"
                            + COLUMN_PayState + " TEXT default '',"
                            + COLUMN_CarInfo + " TEXT default '',"
                            + COLUMN_Detail + " TEXT default ''" + ");");
                } catch (Exception ignore) {
                }
            if (oldVersion < 24)
                try {
                    // Existing push messages get 0, so listPushRecs reports them with a false
                    // status.
                    db.execSQL("ALTER TABLE PUSHRec ADD COLUMN " + COLUMN_Status + " INTEGER default 0;");
                } catch (Exception ignore) {
                }
            if (oldVersion < 25)
                try {
                    // Existing cards get 0, so they drop out of every list method that requires
                    // IsEnabled=1 until updateCard stores 1.
                    db.execSQL("ALTER TABLE CreditCard ADD COLUMN " + COLUMN_IS_ENABLED + " INTEGER DEFAULT 0;");
                } catch (Exception ignore) {
                }
            if (oldVersion < 26)
                try {
                    // One try covers the three ALTERs, and an exception on an earlier one skips
                    // the later ones.
                    db.execSQL("ALTER TABLE PUSHRec ADD COLUMN " + COLUMN_PAGE_ID + " TEXT;");
                    db.execSQL("ALTER TABLE PUSHRec ADD COLUMN " + COLUMN_PARA + " TEXT;");
                    db.execSQL("ALTER TABLE PUSHRec ADD COLUMN " + COLUMN_AMT + " TEXT;");
                } catch (Exception ignore) {
                }
            if (oldVersion < 27)
                try {
                    // Existing cards get 0, so they match listCardsByFilterMode(0, ...).
                    db.execSQL("ALTER TABLE CreditCard ADD COLUMN " + COLUMN_FILTER_MODE + " TEXT DEFAULT 0;");
                } catch (Exception ignore) {
                }

            if (oldVersion < 28) {
                try {
                    // Added with no default, so existing messages hold NULL in saveTime.
                    db.execSQL("ALTER TABLE PUSHRec ADD COLUMN " + COLUMN_SAVE_TIME + " TEXT;");
                } catch (Exception ignore) {
                }
            }

            if (oldVersion < 29) {
                try {
                    // Existing messages hold NULL in CopyText, which listPushRecs passes on as
                    // null.
                    db.execSQL("ALTER TABLE PUSHRec ADD COLUMN " + COLUMN_COPY_TEXT + " TEXT;");
                } catch (Exception ignore) {
                }
            }

            if (oldVersion < 30) {
                try {
                    // Existing cards hold NULL until updateCardLockMsg writes a value.
                    db.execSQL("ALTER TABLE CreditCard ADD COLUMN " + COLUMN_CARD_LOCK_MSG + " TEXT;");
                } catch (Exception ignore) {
                }
            }

            if (oldVersion < 31) {
                try {
                    // Existing cards hold NULL; insertCard fills this column for new cards, and
                    // updateCard leaves it untouched.
                    db.execSQL("ALTER TABLE CreditCard ADD COLUMN " + COLUMN_APP_CARD_TOKEN + " TEXT;");
                } catch (Exception ignore) {
                }
            }

            // 清掉 chgDateTime
            SharedPreferences.Editor spEditor = context.getSharedPreferences("UserData", Context.MODE_PRIVATE).edit();
            // Runs at the end of every upgrade, whichever steps ran, but never on a fresh install,
            // because onCreate does not touch the preferences.
            spEditor.putString("chgDateTime", "");
            // commit() writes synchronously on the thread that is opening the database, and its
            // boolean result is ignored.
            spEditor.commit();
        }
    }
}
