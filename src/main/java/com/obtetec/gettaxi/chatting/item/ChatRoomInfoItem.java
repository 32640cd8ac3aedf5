/*
 * Stored state of one chat room: status, agent flag, work id, publish and subscribe topic lists,
 * user name, last timestamp, last message, read flag, unsent messages, start and end times,
 * booking details, and whether history was fetched. Items sort by timestamp, oldest first. The
 * JSON constructor rebuilds an item with defaults for missing keys; ChatMsgButton.resetAllStatus
 * reads items this way and writes them back with Gson.
 */
package com.obtetec.gettaxi.chatting.item;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.NameAlias;

public class ChatRoomInfoItem implements Serializable, Comparable<ChatRoomInfoItem> {

    @NameAlias("status")
    private int status = 0;
    @NameAlias("isAgent")
    private boolean isAgent = false;
    @NameAlias("wid")
    private String wid = null;
    @NameAlias("publish")
    private ArrayList<String> publish = null;
    @NameAlias("subscribe")
    private ArrayList<String> subscribe = null;
    @NameAlias("username")
    private String username = null;
    /**
     * Seconds, as set by setupTimestamp; 0 means not yet set.
     */
    @NameAlias("timestamp")
    private long timestamp = 0;
    @NameAlias("message")
    private String message = null;
    @NameAlias("read")
    private boolean read = false;
    @NameAlias("unSendList")
    private ArrayList<ChatItem> unSendList = null;
    @NameAlias("startTime")
    private long startTime = 0;
    @NameAlias("endTime")
    private long endTime = 0;
    @NameAlias("bookId")
    private String bookId = "";
    @NameAlias("bookTime")
    private String bookTime = "";
    @NameAlias("originAddress")
    private String originAddress = "";
    @NameAlias("destinationAddress")
    private String destinationAddress = "";
    @NameAlias("isGetHistory")
    private boolean isGetHistory = false;

    public String getBookId() {
        return this.bookId;
    }

    public String getBookTime() {
        return this.bookTime;
    }

    public String getDestinationAddress() {
        return this.destinationAddress;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public String getOriginAddress() {
        return this.originAddress;
    }

    public ArrayList<String> getPublish() {
        return this.publish;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public int getStatus() {
        return this.status;
    }

    public ArrayList<String> getSubscribe() {
        return this.subscribe;
    }

    /**
     * Boxes the primitive flag, so it never returns null.
     */
    public Boolean get_isAgent() {
        return this.isAgent;
    }

    public String get_message() {
        return this.message;
    }

    public boolean get_read() {
        return this.read;
    }

    public long get_timestamp() {
        return this.timestamp;
    }

    public ArrayList<ChatItem> get_unsendList() {
        return this.unSendList;
    }

    public String get_username() {
        return this.username;
    }

    public String get_wid() {
        return this.wid;
    }

    /**
     * A booking exists only when bookId is non-empty. The default "" and JSON without the key both
     * mean not booked.
     */
    public boolean isBook() {
        return this.bookId != null && this.bookId.length() > 0;
    }

    public boolean isGetHistory() {
        return this.isGetHistory;
    }

    public void setBook(String bookId) {
        this.bookId = bookId;
    }

    public void setBookTime(String bookTime) {
        this.bookTime = bookTime;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGetHistory(boolean isGetHistory) {
        this.isGetHistory = isGetHistory;
    }

    public void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    public void setPublish(ArrayList<String> publish) {
        this.publish = publish;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubscribe(ArrayList<String> subscribe) {
        this.subscribe = subscribe;
    }

    public void set_isAgent(Boolean isAgent) {
        this.isAgent = isAgent;
    }

    public void set_message(String message) {
        this.message = message;
    }

    public void set_read(boolean isRead) {
        this.read = isRead;
    }

    public void set_starttime(long startTime) {
        this.startTime = startTime;
    }

    public void set_timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void set_unsendList(ArrayList<ChatItem> unSendList) {
        this.unSendList = unSendList;
    }

    /**
     * Sets the list to null rather than emptying it, so get_unsendList returns null afterwards.
     */
    public void clearUnsendList() {
        this.unSendList = null;
    }

    public void set_username(String username) {
        this.username = username;
    }

    public void set_wid(String wid) {
        this.wid = wid;
    }

    /**
     * Sets the time only while it is 0: 12345678 ms of current time gives 12345 seconds. Later
     * calls keep that value.
     */
    public void setupTimestamp() {
        if (this.timestamp == 0) {
            this.timestamp = System.currentTimeMillis() / 1000;
        }
    }

    public ChatRoomInfoItem() {
    }

    /**
     * Orders oldest first. Two rooms with equal timestamps, such as two unset rooms with 0,
     * compare as equal.
     */
    @Override
    public int compareTo(ChatRoomInfoItem another) {
        return Long.compare(this.timestamp, another.timestamp);
    }

    /**
     * Missing keys give defaults: 0 for numbers, false for flags, and "" for strings, except
     * message, which stays null.
     */
    public ChatRoomInfoItem(JSONObject json) {
        this.status = json.optInt("status");
        this.isAgent = json.optBoolean("isAgent");
        this.wid = json.optString("wid");
        JSONArray jsonArray = json.optJSONArray("publish");
        this.publish = new ArrayList<String>();
        // For an array, only non-empty strings are kept; for example ["a","","b"] gives ["a","b"],
        // and an array of only empty strings gives an empty list. Otherwise the list gets exactly
        // one entry, which is "" when the key is missing.
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.optString(i) != null && jsonArray.optString(i).length() > 0) {
                    this.publish.add(jsonArray.optString(i));
                }
            }
        } else {
            // Not an array: keep the single plain value
            this.publish.add(json.optString("publish"));
        }

        this.subscribe = new ArrayList<String>();
        jsonArray = json.optJSONArray("subscribe");
        // Same rules as publish: non-empty array strings, or a single plain value.
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.optString(i) != null && jsonArray.optString(i).length() > 0) {
                    this.subscribe.add(jsonArray.optString(i));
                }
            }
        } else {
            this.subscribe.add(json.optString("subscribe"));
        }

        this.username = json.optString("username");
        this.timestamp = json.optLong("timestamp");
        // The unsent list is never restored from JSON; it starts null after every load.
        this.message = json.optString("message", null);
        this.read = json.optBoolean("read");
        this.unSendList = null;
        this.startTime = json.optLong("startTime");
        this.endTime = json.optLong("endTime");

        // A missing bookId becomes "", so isBook reports false for rooms stored without booking
        // data.
        this.bookId = json.optString("bookId");
        this.bookTime = json.optString("bookTime");
        this.originAddress = json.optString("originAddress");
        this.destinationAddress = json.optString("destinationAddress");
        this.isGetHistory = json.optBoolean("isGetHistory");
    }

}
