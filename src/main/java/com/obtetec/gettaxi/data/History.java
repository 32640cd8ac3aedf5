/*
 * Represents one taxi order record as a serializable bean, and offers static helpers that build
 * address suggestion lists from stored history. The helpers load rows through HistoryDao or
 * AddressHistoryDao, which are opened and closed around each use, and wrap each Address in an
 * AddressEntry. They skip hidden or unlocated points, drop duplicates, and order the list either
 * by distance from LocationUtils.getCurrentLocation or by how often a display text recurs.
 * Addresses with missing details are re-geocoded by GeocodeTask, whose callback writes the result
 * back to the database and may append to the returned list after the helper has already returned.
 */
package com.obtetec.gettaxi.data;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.TaxiApp;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.AddressEntry;
import unnamed.AddressHistoryDao;
import unnamed.DialogHelper;
import unnamed.GeocodeTask;
import unnamed.ListUtil;
import unnamed.HistoryDao;
import unnamed.LocationUtils;

/** 歷史訂單 */
public class History implements Serializable
{
  /** 將距離目前位置 200 公尺內的第一筆地址移到清單最後 */
  public static ArrayList<AddressEntry<Address, String, String>> filter200mHistoryAddress(Context context, ArrayList<AddressEntry<Address, String, String>> addressList)
  {
    // Holds the single element that is moved. The input list is changed in place and then
    // returned.
    AddressEntry<Address, String, String>        toDelete = null;
    ListIterator<AddressEntry<Address, String, String>> iter = addressList.listIterator();
    // Only the first entry closer than 200 m is moved, because of the break. For example, [A 500
    // m, B 120 m, C 80 m] becomes [A, C, B]: B is removed and appended, and C is never checked.
    while (iter.hasNext())
    {
      AddressEntry<Address, String, String> element = iter.next();
      // With no current location nothing qualifies, so the list comes back in its original order.
      if (LocationUtils.getCurrentLocation(context) != null)
        if (LocationUtils.distanceMeters(LocationUtils.getCurrentLocation(context), element.address.getLocation()) < 200)
        {
          toDelete = element;
          // Removal goes through the iterator so the loop can stop at once without a
          // ConcurrentModificationException. The element is re-added only after the loop ends.
          iter.remove();
          break;
        }
    }
    if (toDelete != null) addressList.add(toDelete);
    return addressList;
  }

  /**
   * Walks every stored order in load order and collects each usable point as a suggestion,
   * deduplicated by getAddress. Points that need geocoding are added later from the GeocodeTask
   * callback, in whatever order those tasks finish.
   */
  public static ArrayList<AddressEntry<Address, String, String>> filterHistoryAddr(final Context context, final TaxiApp app)
  {
    // 30 is only the initial capacity. The real limit is the check in the inner loop.
    final ArrayList<AddressEntry<Address, String, String>> result = new ArrayList<>(30);

    // Any exception ends the scan silently, and the entries gathered up to that point are
    // returned.
    try
    {
      ArrayList<History> histories = getHistoryList(context, app);

      for (int i = 0; i < histories.size(); ++i)
      {
        final History history = histories.get(i);

        if (history.getPoint() == null)
          continue;

        final ArrayList<Address> points = history.getPoint();

        // The size check runs before each point, so points stop being taken once result holds more
        // than 30 entries. The outer loop still visits the remaining histories.
        for (int j = 0; j < points.size() && result.size() <= 30; ++j)
        {
          final Address address = points.get(j);

          if (address != null)
          {
            // Skips hidden points, points with no display text, and points with a zero latitude or
            // longitude. A zero on either axis counts as unlocated.
            if (!address.isVisible() || address.getDisplay().length() == 0 || address.getLocation().latitude == 0 || address.getLocation().longitude == 0)
              continue;

            // An address is re-geocoded when its country is empty or its dph is null. It is also
            // re-geocoded when its display contains 航廈 and neither the B330 nor the B320 flag is
            // set.
            if (address.getCountry().equals("") || address.getDph() == null || address.getDisplay().equals("") || (address.getDisplay().contains("航廈") && !address.isB330() && !address.isB320()))
            {
              // Copied into an effectively final local so the lambda can use the index after the
              // loop has moved on.
              final int finalJ = j;
              // A waiting dialog is shown for every address sent to geocoding, and each callback
              // dismisses it.
              DialogHelper.showWaitingDialog(context);
              // Each task runs on its own new single-thread executor and geocodes
              // address.getAddress(). The last argument is true only for the first point of the
              // order.
              new GeocodeTask(app, geocoded -> {
                Address address1 = (Address) geocoded;
                DialogHelper.dismissProgressDialog();

                if (address1 != null)
                {
                  // Only country, district, street and postal code are copied from the geocoded
                  // result. The display text and location of the stored address are kept.
                  address.setCountry(address1.getCountry());
                  address.setDistrict(address1.getDistrict());
                  address.setStreet(address1.getStreet());
                  address.setPostalCode(address1.getPostalCode());
                  // Writes the enriched address back into this order's point list, which is the
                  // live list from getPoint. HistoryDao then persists the whole list under the
                  // order's work id.
                  points.set(finalJ, address);

                  HistoryDao historyDao = new HistoryDao(context);
                  historyDao.open();
                  historyDao.updatePoint(history.getWorkId(), points);
                  historyDao.close();

                  // Duplicate check by getAddress text against everything collected so far,
                  // including entries added by other callbacks.
                  boolean has = false;
                  for (int k = 0; k < result.size(); ++k)
                    if (result.get(k).address.getAddress().equals(address.getAddress()))
                      has = true;

                  if (!has)
                  {
                    // The order's canned message and memo are attached only to the first point.
                    // Later points get empty strings.
                    result.add(new AddressEntry<>(address, finalJ == 0 ? history.getDispCannedMsg() : "", finalJ == 0 ? history.getDispMemo() : ""));
                    AddressHistoryDao addressHistoryDao = new AddressHistoryDao(context);
                    addressHistoryDao.open();

                    // Only addresses whose display text is longer than 8 characters are saved to
                    // address history. Shorter ones are still returned in result.
                    if (address.getDisplay().length() > 8)
                      addressHistoryDao.insertHistory(finalJ == 0 ? history.getDispCannedMsg() : "", finalJ == 0 ? history.getDispMemo() : "", address);
                    addressHistoryDao.close();
                  }
                }

              }, app.networkState.mapApi, finalJ == 0).executeOnExecutor(Executors.newSingleThreadExecutor(), address.getAddress());
            }
            else
            {
              // Same duplicate rule as the geocode path, for addresses that are already complete.
              boolean has = false;

              for (int k = 0; k < result.size(); ++k)
                if (result.get(k).address.getAddress().equals(address.getAddress()))
                  has = true;

              if (!has)
              {
                result.add(new AddressEntry<>(address, j == 0 ? history.getDispCannedMsg() : "", j == 0 ? history.getDispMemo() : ""));
                AddressHistoryDao addressHistoryDao = new AddressHistoryDao(context);
                addressHistoryDao.open();

                if (address.getDisplay().length() > 8)
                  addressHistoryDao.insertHistory(j == 0 ? history.getDispCannedMsg() : "", j == 0 ? history.getDispMemo() : "", address);
                addressHistoryDao.close();
              }
            }
          }
        }
      }
    } catch (Exception ignored) {}

    // This list may still grow after return, while pending geocode callbacks finish.
    return result;
  }

  /** 按照GPS斷定好按照距離遠近排序 */
  @NonNull
  public static ArrayList<AddressEntry<Address, String, String>> filterHistoryLocationOrderByGPSList(final Context context, final TaxiApp app)
  {
    // Builds suggestions from the address-history table rather than from orders, deduplicated by
    // display text. It then orders them nearest first when a location is known.
    final ArrayList<AddressEntry<Address, String, String>> result = new ArrayList<>(30);

    try
    {
      // Every stored address-history entry, in the order AddressHistoryDao returns them.
      ArrayList<AddressEntry<Address, String, String>> addressList = getHistoryLocationList(context);

      for (int i = 0; i < addressList.size(); ++i)
      {
        final AddressEntry<Address, String, String> entry = addressList.get(i);
        final Address address = entry.address;

        if (address.isVisible())
        {
          if (address.getDisplay().length() == 0 || address.getLocation().latitude == 0 || address.getLocation().longitude == 0)
            continue;

          // Same completeness test as filterHistoryAddr. Here the enriched address is saved with
          // AddressHistoryDao.updateHistory instead of HistoryDao.
          if (address.getCountry().equals("") || address.getDph() == null || address.getDisplay().equals("") || (address.getDisplay().contains("航廈") && !address.isB330() && !address.isB320()))
          {
            DialogHelper.showWaitingDialog(context);
            // The callback appends to result whenever it runs. If that happens after the sort
            // below has finished, the entry stays at the end, outside the distance order.
            new GeocodeTask(app, geocoded -> {
              Address address1 = (Address) geocoded;
              DialogHelper.dismissProgressDialog();
              if (address1 != null)
              {
                address.setCountry(address1.getCountry());
                address.setDistrict(address1.getDistrict());
                address.setStreet(address1.getStreet());
                address.setPostalCode(address1.getPostalCode());

                AddressHistoryDao addressHistoryDao = new AddressHistoryDao(context);
                addressHistoryDao.open();
                addressHistoryDao.updateHistory(address);
                addressHistoryDao.close();

                // Duplicates here are judged by display text, not by getAddress as in
                // filterHistoryAddr.
                boolean has = false;
                for (int k = 0; k < result.size(); ++k)
                  if (result.get(k).address.getDisplay().equals(address.getDisplay()))
                    has = true;

                if (!has)
                  result.add(new AddressEntry<>(address, entry.cannedMsg, entry.memo));
              }

            }, app.networkState.mapApi, false).executeOnExecutor(Executors.newSingleThreadExecutor(), address.getAddress());
          }
          else
          {
            boolean has = false;

            for (int j = 0; j < result.size(); ++j)
              if (result.get(j).address.getDisplay().equals(address.getDisplay()))
                has = true;

            if (!has)
              result.add(new AddressEntry<>(address, entry.cannedMsg, entry.memo));
          }
        }
      }

      // With a location, entries are sorted by ascending distance: distances 300, 50 and 1200 m
      // come out as 50, 300, 1200. Without one, the load order is reversed, so [X, Y, Z] becomes
      // [Z, Y, X].
      if (LocationUtils.getCurrentLocation(context) != null)
        Collections.sort(result, (o1, o2) -> {
          // The current location is fetched again for every comparison. Equal distances return 0,
          // and Collections.sort is stable, so ties keep their relative order.
          if (LocationUtils.distanceMeters(LocationUtils.getCurrentLocation(context), o1.address.getLocation()) < LocationUtils.distanceMeters(LocationUtils.getCurrentLocation(context), o2.address.getLocation()))
            return -1;
          else if (LocationUtils.distanceMeters(LocationUtils.getCurrentLocation(context), o1.address.getLocation()) > LocationUtils.distanceMeters(LocationUtils.getCurrentLocation(context), o2.address.getLocation()))
            return 1;
          else return 0;
        });

      else
        Collections.reverse(result);
      return result;
    }
    catch (Exception ignored) {}

    // Reached only after an exception, and returns whatever was collected, unsorted.
    return result;
  }


  /**
   * Returns the first entry closer than 50 m to the current location, without changing the list.
   * It returns null when none qualifies or the location is unknown. For example, with [A 70 m, B
   * 40 m, C 10 m] it returns B.
   */
  public static AddressEntry<Address, String, String> get50mCommonlyHistoryAddress(Context context, ArrayList<AddressEntry<Address, String, String>> addressList)
  {
    AddressEntry<Address, String, String>        toReturn = null;
    ListIterator<AddressEntry<Address, String, String>> iter = addressList.listIterator();
    while (iter.hasNext())
    {
      AddressEntry<Address, String, String> element = iter.next();
      if (LocationUtils.getCurrentLocation(context) != null) {
        if (LocationUtils.distanceMeters(LocationUtils.getCurrentLocation(context), element.address.getLocation()) < 50)
        {
          toReturn = element;
          break;
        }

      }
    }
    return toReturn;
  }

  /**
   * Opens HistoryDao for a single load and closes it before returning the orders built by
   * loadHistories.
   */
  public static ArrayList<History> getHistoryList(Context context, TaxiApp app)
  {
    HistoryDao hisDao = new HistoryDao(context);
    hisDao.open();
    ArrayList<History> historyList = hisDao.loadHistories(app);
    hisDao.close();
    return historyList;
  }

  /**
   * Same open, load and close pattern, returning all address-history entries.
   */
  public static ArrayList<AddressEntry<Address, String, String>> getHistoryLocationList(Context context)
  {
    AddressHistoryDao hisDao = new AddressHistoryDao(context);
    hisDao.open();
    ArrayList<AddressEntry<Address, String, String>> historyList = hisDao.getAllHistory();
    hisDao.close();

    return historyList;
  }

  /**
   * Ranks stored addresses by how often the same display text appears, most frequent first. It
   * then moves the first one within 200 m of the current location to the end, as
   * filter200mHistoryAddress does.
   */
  public static ArrayList<AddressEntry<Address, String, String>> getHistoryLocationListByCount(Context context)
  {
    AddressHistoryDao hisDao = new AddressHistoryDao(context);
    hisDao.open();
    ArrayList<AddressEntry<Address, String, String>> addressList = hisDao.getAllHistory();
    hisDao.close();

    // Keys are AddressEntry objects, but matching is done by comparing display text in a linear
    // scan, not by hash lookup. The first entry seen for a text stands for every later entry with
    // that text.
    HashMap<AddressEntry<Address, String, String>, Integer> countAddress = new HashMap<>();
    AddressEntry<Address, String, String> addr;

    for (AddressEntry<Address, String, String> address : addressList)
    {
      // The first entry is stored directly because there is nothing yet to compare it with.
      if (countAddress.size() == 0)
      {
        countAddress.put(address, 1);
        continue;
      }

      boolean isContain = false;
      addr = null;

      for (Iterator<AddressEntry<Address, String, String>> iterator = countAddress.keySet().iterator(); iterator.hasNext(); )
      {
        addr = iterator.next();
        if (addr.address.getDisplay().equals(address.address.getDisplay()))
        {
          isContain = true;
          break;
        }
      }

      // The count is added to the representative key found in the scan. That key's canned message
      // and memo are the ones returned.
      if (isContain)
        countAddress.put(addr, countAddress.get(addr) + 1);
      else
        countAddress.put(address, 1);
    }

    Object[] a = countAddress.entrySet().toArray();
    // Compares o2 with o1, so counts sort in descending order. For displays [A, B, A, C, A, B] the
    // counts are A 3, B 2, C 1, giving [A, B, C]. Ties keep the HashMap iteration order, which is
    // not defined.
    Arrays.sort(a, (o1, o2) -> ((Map.Entry<AddressEntry<Address, String, String>, Integer>) o2).getValue().compareTo(((Map.Entry<AddressEntry<Address, String, String>, Integer>) o1).getValue()));

    ArrayList<AddressEntry<Address, String, String>> commonlyUsedHistory = new ArrayList<>();

    for (Object o : a)
      commonlyUsedHistory.add(((Map.Entry<AddressEntry<Address, String, String>, Integer>) o).getKey());

    // Same move-to-end step as filter200mHistoryAddress, applied to the ranked list.
    AddressEntry<Address, String, String> toDelete = null;
    ListIterator<AddressEntry<Address, String, String>> iter = commonlyUsedHistory.listIterator();

    while (iter.hasNext())
    {
      AddressEntry<Address, String, String> element = iter.next();

      if (LocationUtils.getCurrentLocation(context) != null)
      {
        if (LocationUtils.distanceMeters(LocationUtils.getCurrentLocation(context), element.address.getLocation()) < 200)
        {
          toDelete = element;
          iter.remove();
          break;
        }
      }
    }

    if (toDelete != null)
      commonlyUsedHistory.add(toDelete);

    return commonlyUsedHistory;
  }

  private String date;

  private JSONObject book;
  private BitmapDrawable driverImg;
  /**
   * Ordered stops of the order. Index 0 is read as the origin, and the last element is read as the
   * destination when there are at least two.
   */
  private ArrayList<Address> point;

  private long   createTime;
  /**
   * Set to -1 by the constructors that take no id. Only the full constructor stores a
   * caller-supplied value.
   */
  private long   id;

  private String cannedMsg;
  private String comment;
  private String conversationId;
  private String coupon;
  private String carClass;
  private String calldriverId;
  private String csPhone;
  private String dispCannedMsg;
  private String dispMemo;
  private String driver;
  private String drvDisplay;
  private String memo;
  private String mid;
  private String mvpn;

  private String score;
  private String ratingTypeId;
  private String ratingRecallId;
  private String newComplaintLostComment;
  private String newComplaintLostRecallId;
  private String newComplaintDriverMode;
  private String newComplaintDriverComment;
  private String newComplaintDriverTypeId;
  private String newComplaintDriverRecallId;

  private String workId;
  private String paymethod;
  private String bookId;
  private String bookType;
  private String groupId;
  private String taskId;
  private String afltid;

  private int    price;
  private int    tips;
  private int    callCarTips;
  private int    rating;
  private int    state;
  private int    newComplaintCount;
  private int    isReadOnly;

  private boolean emailAgree;
  private boolean isSpecifyDrv;
  private boolean isContactedDrv;
  private boolean isBlackDriver;
  private boolean isHide;
  private boolean conditionVertical;
  private boolean isPreFare;
  private boolean isTwdd;

  /**
   * Delegates with an empty work id, so every default below applies.
   */
  public History()
  {
    this("");
  }

  public History(String workId)
  {
    id = -1;

    this.workId = workId;

    // Uses the current wall-clock time in milliseconds.
    createTime          = System.currentTimeMillis();
    point               = new ArrayList<>();
    dispCannedMsg       = "";
    dispMemo            = "";
    mid                 = "";
    driver              = "";
    driverImg           = null;
    rating              = 0;
    cannedMsg           = "";
    comment             = "";
    emailAgree          = false;
    memo                = "";
    price               = 0;
    paymethod           = "";

    // Picks the customer-service phone by comparing the appTypeNew string resource.
    // TaxiApp.appContext must already be set before any History is created this way.
    if (TaxiApp.appContext.getString(R.string.appTypeNew).equals("173"))
      csPhone           = "0212345678";
    else
      csPhone           = "12345";

    mvpn                = "";
    drvDisplay          = "";
    score               = "";
    tips                = 0;
    isReadOnly          = 0;
    isSpecifyDrv        = false;
    isBlackDriver       = false;
    date                = "";

    ratingTypeId        = "";
    ratingRecallId      = "";

    state               = 0;
    newComplaintCount   = 0;
    callCarTips         = 0;
    isHide              = false;
    afltid              = "";
    conditionVertical   = false;
    book                = null;
    coupon              = "";
    groupId             = "";
    isContactedDrv      = false;
    isPreFare           = false;
    conversationId      = "";
    isTwdd              = false;

    bookType            = "";
    bookId              = "";
    taskId              = "";
    calldriverId        = "";
  }

  /**
   * Same defaults as the single-argument constructor, except that createTime is a fixed constant
   * instead of the clock and state is 6 instead of 0.
   */
  public History(String workId, boolean isFirstLaunch)
  {
    id = -1;

    this.workId         = workId;

    createTime          = 1682476203L;
    point               = new ArrayList<>();
    dispCannedMsg       = "";
    dispMemo            = "";
    mid                 = "";
    driver              = "";
    driverImg           = null;
    rating              = 0;
    cannedMsg           = "";
    comment             = "";
    emailAgree          = false;
    memo                = "";
    price               = 0;
    paymethod           = "";

    if (TaxiApp.appContext.getString(R.string.appTypeNew).equals("173"))
      csPhone           = "0212345678";
    else
      csPhone           = "12345";

    mvpn                = "";
    drvDisplay          = "";
    score               = "";
    tips                = 0;
    isReadOnly          = 0;
    isSpecifyDrv        = false;
    isBlackDriver       = false;
    date                = "";

    ratingTypeId        = "";
    ratingRecallId      = "";

    state               = 6;
    newComplaintCount   = 0;
    callCarTips         = 0;
    isHide              = false;
    afltid              = "";
    conditionVertical   = false;
    book                = null;
    coupon              = "";
    groupId             = "";
    isContactedDrv      = false;
    isPreFare           = false;
    conversationId      = "";

    bookType            = "";
    bookId              = "";
    isTwdd              = false;

    taskId              = "";
    calldriverId        = "";
  }

  /**
   * Starts from the single-argument defaults and then overrides the listed fields. Any nonzero int
   * flag becomes true, so 2 gives true and 0 gives false.
   */
  public History(String workId, ArrayList<Address> point, String dispCannedMsg, String dispMemo, int price, String paymethod, String csPhone, int isSpecifyDrv_int, int isBlackDriver_int, int callCarTips, String coupon, boolean isPreFare)
  {
    this(workId);
    this.workId         = workId;
    this.point          = point;
    this.dispCannedMsg  = dispCannedMsg;
    this.dispMemo       = dispMemo;
    this.price          = price;
    this.paymethod      = paymethod;
    this.csPhone        = csPhone;
    this.isSpecifyDrv   = isSpecifyDrv_int != 0;
    this.isBlackDriver  = isBlackDriver_int != 0;
    this.callCarTips    = callCarTips;
    this.coupon         = coupon;
    this.isPreFare      = isPreFare;
  }

  /**
   * Builds the point list from plain texts, each wrapped in an Address with a null second
   * argument. The destination must be non-null because its length is read. An empty destination
   * yields a single point, so getDestAddr returns an empty string.
   */
  public History(String workId, String date, String origin, String destination, String driver, boolean isBlackDriver)
  {
    this();
    this.workId       = workId;
    this.date         = date;

    ArrayList<Address> pinPoints = new ArrayList<>();
    pinPoints.add(new Address(origin, null));
    if (destination.length() > 0)
      pinPoints.add(new Address(destination, null));
    point             = pinPoints;
    this.driver       = driver;
    // isBlackDriver is taken from the isBlackDriver argument.
    this.isBlackDriver= isBlackDriver;
  }

  /**
   * Keeps the caller's point list itself, so later changes to that list show up in this record.
   */
  public History(String workId, long createTime, ArrayList<Address> point, int price, String paymethod,String driver)
  {
    this();
    this.workId     = workId;
    this.createTime = createTime;
    this.point      = point;
    this.price      = price;
    this.paymethod  = paymethod;
    this.driver     = driver;
  }

  /**
   * Unlike the other constructors, this one does not run the defaults. Fields not passed in, such
   * as date and book, keep their Java defaults of null.
   */
  public History(long id, String workId, long   createTime,
                 ArrayList<Address> point,
                 String dispCannedMsg, String   dispMemo,   String   mid, String   driver, BitmapDrawable driverImg, int rating, String cannedMsg, String comment,
                 boolean emailAgree, String memo,       int    price, String   paymethod, String   csPhone, String mvpn, String drvDisplay, String score, int tips, int isReadOnly,
                 int isSpecifyDrv_int, int isBlackDriver_int, String ratingTypeId, String ratingRecallId,
                 String newComplaintLostComment, String newComplaintLostRecallId, String newComplaintDriverMode, String newComplaintDriverComment, String newComplaintDriverTypeId, String newComplaintDriverRecallId,
                 int state, int newComplaintCount, int callCarTips, boolean isHide, String afltid, boolean conditionVertical, String coupon, String carClass, String groupId, boolean isContactedDrv, boolean isPreFare, String conversationId, boolean isTwdd,
                 String bookType, String bookId, String taskId, String calldriverId)
  {
    this.id                         = id;

    this.workId                     = workId;

    this.createTime                 = createTime;
    this.point                      = point;
    this.dispCannedMsg              = dispCannedMsg;
    this.dispMemo                   = dispMemo;
    this.mid                        = mid;
    this.driver                     = driver;
    this.driverImg                  = driverImg;
    this.rating                     = rating;
    this.cannedMsg                  = cannedMsg;
    this.comment                    = comment;
    this.emailAgree                 = emailAgree;
    this.memo                       = memo;
    this.price                      = price;
    this.paymethod                  = paymethod;
    this.csPhone                    = csPhone;
    this.mvpn                       = mvpn;
    this.drvDisplay                 = drvDisplay;
    this.score                      = score;
    this.tips                       = tips;
    this.isReadOnly                 = isReadOnly;
    this.isSpecifyDrv               = isSpecifyDrv_int != 0;
    this.isBlackDriver              = isBlackDriver_int != 0;
    this.ratingTypeId               = ratingTypeId;
    this.ratingRecallId             = ratingRecallId;
    this.newComplaintLostComment    = newComplaintLostComment;
    this.newComplaintLostRecallId   = newComplaintLostRecallId;
    this.newComplaintDriverMode     = newComplaintDriverMode;
    this.newComplaintDriverComment  = newComplaintDriverComment;
    this.newComplaintDriverTypeId   = newComplaintDriverTypeId;
    this.newComplaintDriverRecallId = newComplaintDriverRecallId;
    this.state                      = state;
    this.newComplaintCount          = newComplaintCount;
    this.callCarTips                = callCarTips;
    this.isHide                     = isHide;
    this.afltid                     = afltid;
    this.conditionVertical          = conditionVertical;
    this.coupon                     = coupon;
    this.carClass                   = carClass;
    this.groupId                    = groupId;
    this.isContactedDrv             = isContactedDrv;
    this.isPreFare                  = isPreFare;
    this.conversationId             = conversationId;
    this.isTwdd                     = isTwdd;
    // These four ids are normalised from null to an empty string, which their getters and setters
    // also guarantee.
    this.bookType                   = bookType == null ? "" : bookType;
    this.bookId                     = bookId == null ? "" : bookId;
    this.taskId                     = taskId == null ? "" : taskId;
    this.calldriverId               = calldriverId == null ? "" : calldriverId;
  }

  public String getAfltid()
  {
    return afltid;
  }

  public JSONObject getBook()
  {
    return book;
  }

  /**
   * Falls back to an empty string for null, in case a field was never assigned.
   */
  public String getBookId()
  {
    return bookId != null ? bookId : "";
  }

  public String getBookType()
  {
    return bookType != null ? bookType : "";
  }

  /*** 叫車小費 */
  public int getCallCarTips()
  {
    return callCarTips;
  }

  public String getCalldriverId()
  {
    return calldriverId != null ? calldriverId : "";
  }

  public String getCannedMsg()
  {
    return cannedMsg;
  }

  public String getCarClass()
  {
    return carClass;
  }

  public String getComment()
  {
    return comment;
  }

  public String getConversationId()
  {
    return conversationId;
  }

  public String getCoupon()
  {
    return coupon;
  }

  public long getCreateTime()
  {
    return createTime;
  }

  public String getCsPhone()
  {
    return csPhone;
  }

  public String getDate()
  {
    return date;
  }

  public String getDestAddr()
  {
    try
    {
      // Returns the last point's display only when there are two or more points. A single point,
      // or any exception such as a null list, gives an empty string.
      return point.size() < 2 ? "" : point.get(point.size() - 1).getDisplay();
    }
    catch (Exception e)
    {
      return "";
    }
  }

  public LatLng getDestPosition()
  {
    // Returns null for fewer than two points, otherwise the location of the element
    // ListUtil.getElementFromEnd picks with 1. Unlike getDestAddr, the point list must be non-null
    // here.
    return point.size() < 2 ? null : ((Address) ListUtil.getElementFromEnd(1, point)).getLocation();
  }

  public String getDispCannedMsg()
  {
    return dispCannedMsg;
  }

  public String getDispMemo()
  {
    return dispMemo;
  }

  public String getDriver()
  {
    return driver;
  }

  public BitmapDrawable getDriverImg()
  {
    return driverImg;
  }

  public String getDrvDisplay()
  {
    return drvDisplay;
  }

  public String getGroupId()
  {
    return groupId;
  }

  public long getId()
  {
    return id;
  }

  public String getMemo()
  {
    return memo;
  }

  public String getMid()
  {
    return mid;
  }

  public String getMvpn()
  {
    return mvpn;
  }

  /** 新增的客訴次數 */
  public int getNewComplaintCount()
  {
    return newComplaintCount;
  }

  /** 新增客訴 - 叫車回報 - 留言內容 */
  public String getNewComplaintDriverComment()
  {
    return newComplaintDriverComment;
  }

  /** 新增客訴 - 叫車回報 - 途中回報、叫車回報 */
  public String getNewComplaintDriverMode()
  {
    return newComplaintDriverMode;
  }

  /** 新增客訴 - 叫車回報原因代號 */
  public String getNewComplaintDriverRecallId()
  {
    return newComplaintDriverRecallId;
  }

  /** 新增客訴 - 叫車回報回報種類代號 */
  public String getNewComplaintDriverTypeId()
  {
    return newComplaintDriverTypeId;
  }

  /** 新增客訴 - 失物招領 - 留言內容 */
  public String getNewComplaintLostComment()
  {
    return newComplaintLostComment;
  }

  /** 新增客訴 - 失物招領原因代號 */
  public String getNewComplaintLostRecallId()
  {
    return newComplaintLostRecallId;
  }

  public String getOrigAddr()
  {
    // Null-safe and empty-safe, returning an empty string in either case.
    return point != null && point.size() != 0 ? point.get(0).getDisplay() : "";
  }

  public LatLng getOrigPosition()
  {
    // Returns null for an empty list, but needs point to be non-null.
    return point.size() < 1 ? null : point.get(0).getLocation();
  }

  public String getPaymethod()
  {
    return paymethod;
  }

  /**
   * Returns the live list. filterHistoryAddr edits it in place before saving it.
   */
  public ArrayList<Address> getPoint()
  {
    return point;
  }

  public int getPrice()
  {
    return price;
  }

  public int getRating()
  {
    return rating;
  }

  public String getRatingRecallId()
  {
    return ratingRecallId;
  }

  public String getRatingTypeId()
  {
    return ratingTypeId;
  }

  /**
   * Raw stored value. isReadOnly treats only 1 as true, so 2 reads as false there.
   */
  public int getReadOnly()
  {
    return isReadOnly;
  }

  public String getScore()
  {
    return score;
  }

  /** 訂單狀態 */
  public int getState()
  {
    return state;
  }

  public String getTaskId()
  {
    return taskId != null ? taskId : "";
  }

  /** 小費 */
  public int getTips()
  {
    return tips;
  }

  public String getWorkId()
  {
    return workId;
  }

  public boolean isBlackDriver()
  {
    return isBlackDriver;
  }

  /** 訂單條件：直送 */
  public boolean isConditionVertical()
  {
    return conditionVertical;
  }

  public boolean isContactedDrv()
  {
    return isContactedDrv;
  }

  public boolean isEmailAgree()
  {
    return emailAgree;
  }

  public boolean isHide()
  {
    return isHide;
  }

  /** 是否為預估車資 */
  public boolean isPreFare()
  {
    return isPreFare;
  }

  public boolean isReadOnly()
  {
    // True only for exactly 1.
    return isReadOnly == 1;
  }

  public boolean isSpecifyDrv()
  {
    return isSpecifyDrv;
  }

  public boolean isTwdd()
  {
    return isTwdd;
  }

  public void setBook(JSONObject book)
  {
    this.book = book;
  }

  public void setCalldriverId(String calldriverId)
  {
    this.calldriverId = calldriverId == null ? "" : calldriverId;
  }

  /**
   * Appends rather than replaces. Calling it twice adds two points, and the later one becomes the
   * destination read by getDestAddr.
   */
  public void setDestination(Address location)
  {
    point.add(location);
  }

  public void setMemo(String memo)
  {
    this.memo = memo;
  }

  public void setMid(String mid)
  {
    this.mid = mid;
  }

  public void setPrice(int price)
  {
    this.price = price;
  }

  /**
   * Sets the rating, the chosen canned message, the free comment and the email consent together as
   * one action.
   */
  public void setRating(int rating, String cannedMsg, String comment, boolean emailAgree)
  {
    this.rating     = rating;
    this.cannedMsg  = cannedMsg;
    this.comment    = comment;
    this.emailAgree = emailAgree;
  }

  public void setSpecifyDrv(boolean specifyDrv)
  {
    isSpecifyDrv = specifyDrv;
  }

  public void setTaskId(String taskId)
  {
    this.taskId = taskId == null ? "" : taskId;
  }

  public void setTwdd(boolean twdd)
  {
    isTwdd = twdd;
  }

  /**
   * Uses default field serialization. Any failure, including a checked IOException, is rethrown
   * unwrapped through rethrow.
   */
  private void readObject(ObjectInputStream aInputStream) { try { aInputStream.defaultReadObject(); } catch (Throwable throwable) { throw rethrow(throwable); } }
  private void writeObject(ObjectOutputStream aOutputStream) { try { aOutputStream.defaultWriteObject(); } catch (Throwable throwable) { throw rethrow(throwable); } }

  /** 不經宣告地重新拋出受檢例外 */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The cast to T is erased at runtime, so the original Throwable is thrown as it is, even a
    // checked one. The RuntimeException return type lets callers write throw rethrow(t), so the
    // compiler treats that branch as finished.
    throw (T) thrown;
  }
}
