/*
 * Persists chat rooms and their messages as JSON strings, through JsonHelper, in the private
 * SharedPreferences file "CHATUSER". Each room uses two entries: its message list under the bare
 * wid, and its ChatRoomInfoItem under "chat_info_" plus the wid. Most room updates read the stored
 * room, often starting a fresh one when none exists, then change fields and write back through
 * saveChatRoomInfo. That method stores nothing until the room carries a publish list, and in this
 * class only setupRoom sets one; updateMessage and markRead write directly instead.
 * getChatRoomInfoList scans all room entries and deletes expired ones, unsubscribing their MQTT
 * topics.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.chatting.item.ChatItem;
import com.obtetec.gettaxi.chatting.item.ChatRoomInfoItem;

import info.mqtt.android.service.MqttAndroidClient;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChatStorage {
    /**
     * Expiry window in seconds that isRoomValid allows after a room's end time; it is static and
     * mutable, so a change applies to every later check.
     */
    public static int expireSeconds = 1800;

    /** Keeps a message that could not be published yet with the room info, to be sent later. */
    public static void addUnsendItem(String wid, ChatItem chatItem) {
        // Nothing is written when the room has no publish list yet, because saveChatRoomInfo
        // returns early in that case.
        ChatRoomInfoItem chatRoomInfo = getChatRoomInfo(wid);
        if (chatRoomInfo == null) {
            chatRoomInfo = new ChatRoomInfoItem();
        }
        ArrayList<ChatItem> unsendList = chatRoomInfo.get_unsendList();
        if (unsendList == null) {
            unsendList = new ArrayList<>();
        }
        unsendList.add(chatItem);
        chatRoomInfo.set_unsendList(unsendList);
        saveChatRoomInfo(wid, chatRoomInfo);
    }

    /**
     * Adds a message to the room's stored list unless an equal one is already there; a null wid or
     * null item does nothing.
     */
    public static void appendChatItem(String wid, ChatItem chatItem) {
        if (wid == null || chatItem == null) {
            return;
        }
        ArrayList<ChatItem> arrayListChatItems = getChatItems(wid);
        if (arrayListChatItems == null) {
            arrayListChatItems = new ArrayList<>();
            // This runs only for a room's first message, and updateStartTime records the start
            // time only when room info is already stored.
            updateStartTime(wid, chatItem);
        }
        // skip items already stored with the same message and client id
        boolean isDuplicate = false;
        Iterator<ChatItem> it = arrayListChatItems.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ChatItem next = it.next();
            // A duplicate needs the stored msgId and clientId to be non-null and equal to the new
            // item's; an item with a null msgId never counts as a duplicate, so every repeat of it
            // is kept.
            if (next != null && next.getMsgId() != null && next.getMsgId().equals(chatItem.getMsgId()) && next.getClientId() != null && next.getClientId().equals(chatItem.getClientId())) {
                isDuplicate = true;
                break;
            }
        }
        if (isDuplicate) {
            return;
        }
        arrayListChatItems.add(chatItem);
        // The whole list is rewritten as one JSON string on each append, synchronously via commit.
        saveChatItems(wid, arrayListChatItems);
    }

    /**
     * Returns null for a null wid, a missing or empty entry, or a string that is not valid JSON.
     */
    public static ChatRoomInfoItem getChatRoomInfo(String wid) {
        if (wid == null) {
            return null;
        }
        String string = getPreferences().getString(getRoomKey(wid), "");
        if (string == null || string.length() <= 0) {
            return null;
        }
        try {
            return new ChatRoomInfoItem(new JSONObject(string));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Reads the message list stored under the bare wid key; returns null when wid is null or
     * nothing is stored.
     */
    public static ArrayList<ChatItem> getChatItems(String wid) {
        if (wid == null) {
            return null;
        }
        JsonHelper jsonHelper = new JsonHelper();
        String string = getPreferences().getString(wid, "");
        if (string != null && string.length() > 0) {
            ClassToken classToken = new ClassToken<ArrayList<ChatItem>>() {
            };
            ArrayList<ChatItem> items = (ArrayList) jsonHelper.fromJson(string, new ClassToken<>(classToken.type));
            // Sorting uses ChatItemComparator and runs only for more than two items, so lists of
            // one or two come back in stored order.
            if (items != null && items.size() > 2) {
                Collections.sort(items, new ChatItemComparator());
            }
            return items;
        }
        return null;
    }

    /**
     * Both accessors open the same private "CHATUSER" file and need TaxiApp.appContext to be set;
     * each call here returns a new editor.
     */
    public static SharedPreferences.Editor getUserEditor() {
        return TaxiApp.appContext.getSharedPreferences("CHATUSER", Context.MODE_PRIVATE).edit();
    }

    public static SharedPreferences getPreferences() {
        return TaxiApp.appContext.getSharedPreferences("CHATUSER", Context.MODE_PRIVATE);
    }

    /**
     * Filters rooms by booking state: 0 keeps all, 1 keeps rooms whose isBook() is false, 2 keeps
     * rooms where it is true, and any other value yields an empty list. Rooms that fail
     * isRoomValid or have a zero timestamp are deleted during the scan. Unlike getChatRoomInfo,
     * malformed JSON here throws a RuntimeException.
     */
    public static ArrayList<ChatRoomInfoItem> getChatRoomInfoList(int filter) {
        SharedPreferences sharedPreferencesPreferences = getPreferences();
        Map<String, ?> all = sharedPreferencesPreferences.getAll();
        if (all == null) {
            return null;
        }
        ArrayList<ChatRoomInfoItem> arrayList = new ArrayList<>();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            if (key != null && key.startsWith("chat_info_")) {
                String string = sharedPreferencesPreferences.getString(key, "");
                if (string != null && string.length() > 0) {
                    try {
                        ChatRoomInfoItem chatRoomInfoItem = new ChatRoomInfoItem(new JSONObject(string));
                        if (isRoomValid(chatRoomInfoItem) && chatRoomInfoItem.get_timestamp() != 0) {
                            if (filter == 0 || ((filter == 1 && !chatRoomInfoItem.isBook()) || (filter == 2 && chatRoomInfoItem.isBook()))) {
                                arrayList.add(chatRoomInfoItem);
                            }
                        } else {
                            // The full prefixed key from the scan is removed; the message list
                            // under the bare wid stays stored.
                            removeChatRoom(key, chatRoomInfoItem);
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * The prefix keeps room entries apart from message lists, and getChatRoomInfoList finds rooms
     * by it.
     */
    public static String getRoomKey(String wid) {
        return "chat_info_" + wid;
    }

    /**
     * Returns null when no room is stored.
     */
    public static ArrayList<String> getPublishList(String wid) {
        ChatRoomInfoItem chatRoomInfo = getChatRoomInfo(wid);
        return chatRoomInfo != null ? chatRoomInfo.getPublish() : null;
    }

    /**
     * Read-only: when no room is stored, the unsend list of a newly built ChatRoomInfoItem is
     * returned, and nothing is saved.
     */
    public static ArrayList<ChatItem> getUnsendList(String wid) {
        if (wid == null) {
            return null;
        }
        ChatRoomInfoItem chatRoomInfo = getChatRoomInfo(wid);
        if (chatRoomInfo == null) {
            chatRoomInfo = new ChatRoomInfoItem();
        }
        ArrayList<ChatItem> unsendList = chatRoomInfo.get_unsendList();
        if (unsendList != null) {
            unsendList.size();
        }
        return chatRoomInfo.get_unsendList();
    }

    // a room stays valid while it is the current work or until expireSeconds after its end time
    public static boolean isRoomValid(ChatRoomInfoItem chatRoomInfoItem) {
        String wid = chatRoomInfoItem.get_wid();
        if (wid != null && StartupTasks.getInstance().isCurrentWork(wid)) {
            return true;
        }
        // Times are epoch seconds; a set end time wins, otherwise the last timestamp is used, and
        // a room with neither never expires.
        long endTime = chatRoomInfoItem.getEndTime() != 0 ? chatRoomInfoItem.getEndTime() : chatRoomInfoItem.get_timestamp();
        if (endTime == 0) {
            return true;
        }
        long elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - endTime;
        // With expireSeconds 1800 and an end time of 1000, a check at 2500 gives 1500 elapsed and
        // stays valid, while one at 3000 gives 2000 and expires; a negative elapsed value means
        // the end time lies ahead.
        return elapsedSeconds < 0 || elapsedSeconds < ((long) expireSeconds);
    }

    /**
     * Unsubscribes each topic in the room's subscribe list, then deletes the given preference key;
     * chatRoomInfoItem must be non-null.
     */
    public static void removeChatRoom(String key, ChatRoomInfoItem chatRoomInfoItem) {
        if (key == null) {
            return;
        }
        ArrayList<String> subscribe = chatRoomInfoItem.getSubscribe();
        if (subscribe != null) {
            Iterator<String> it = subscribe.iterator();
            while (it.hasNext()) {
                String next = it.next();
                ChatMqttManager chatMqttManagerInstance = ChatMqttManager.getInstance();
                MqttAndroidClient client = chatMqttManagerInstance.client;
                // Unsubscribing is attempted only when a client exists and its server URI is
                // non-empty; failures are logged and removal continues.
                if (client != null && client.getServerURI().length() > 0) {
                    try {
                        chatMqttManagerInstance.client.unsubscribe(next);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        Log.i("checkRemove", "Remove = " + key);
        SharedPreferences.Editor editorUserEditor = getUserEditor();
        editorUserEditor.remove(key);
        // apply updates memory at once but writes to disk asynchronously, unlike the commit used
        // by the save methods.
        editorUserEditor.apply();
    }

    /**
     * Does nothing when wid is null or no room is stored.
     */
    public static void removeRoom(String wid) {
        if (wid == null) {
            return;
        }
        ChatRoomInfoItem chatRoomInfo = getChatRoomInfo(wid);
        if (chatRoomInfo == null) {
            return;
        }
        removeChatRoom(getRoomKey(wid), chatRoomInfo);
    }

    public static void saveChatRoomInfo(String wid, ChatRoomInfoItem chatRoomInfoItem) {
        // Rooms without a publish list are never stored here, so setupRoom must run before the
        // room updates that go through this method persist.
        if (wid == null || chatRoomInfoItem.getPublish() == null) {
            return;
        }
        chatRoomInfoItem.setupTimestamp();
        // Setting the wid on every save keeps the stored wid matching the key, which isRoomValid
        // reads to check the current work.
        chatRoomInfoItem.set_wid(wid);
        SharedPreferences.Editor editorUserEditor = getUserEditor();
        editorUserEditor.putString(getRoomKey(wid), new JsonHelper().toJson(chatRoomInfoItem));
        editorUserEditor.commit();
        getChatItems(wid);
    }

    public static void saveChatItems(String wid, ArrayList<ChatItem> arrayList) {
        if (wid == null) {
            return;
        }
        SharedPreferences.Editor editorUserEditor = getUserEditor();
        // Replaces the whole previous list stored under the bare wid.
        editorUserEditor.putString(wid, new JsonHelper().toJson(arrayList));
        editorUserEditor.commit();
    }

    /**
     * Writes directly instead of through saveChatRoomInfo, so even rooms without a publish list
     * are stored, and neither set_wid nor setupTimestamp is called.
     */
    public static void updateMessage(String wid, String message) {
        if (wid == null || message == null) {
            return;
        }
        ChatRoomInfoItem chatRoomInfo = getChatRoomInfo(wid);
        if (chatRoomInfo == null) {
            chatRoomInfo = new ChatRoomInfoItem();
        }
        chatRoomInfo.set_message(message);
        // Epoch seconds, narrowed to int.
        chatRoomInfo.set_timestamp((int) (System.currentTimeMillis() / 1000));
        SharedPreferences.Editor editorUserEditor = getUserEditor();
        editorUserEditor.putString(getRoomKey(wid), new JsonHelper().toJson(chatRoomInfo));
        editorUserEditor.commit();
    }

    /**
     * Both addresses must be non-null; an empty one leaves the stored value unchanged.
     */
    public static void updateAddresses(String wid, String originAddress, String destinationAddress) {
        ChatRoomInfoItem chatRoomInfo = getChatRoomInfo(wid);
        if (chatRoomInfo == null) {
            chatRoomInfo = new ChatRoomInfoItem();
        }
        if (originAddress.length() > 0) {
            chatRoomInfo.setOriginAddress(originAddress);
        }
        if (destinationAddress.length() > 0) {
            chatRoomInfo.setDestinationAddress(destinationAddress);
        }
        saveChatRoomInfo(wid, chatRoomInfo);
    }

    /**
     * Returns null and stores nothing when any argument is null.
     */
    public static ChatRoomInfoItem setupRoom(String wid, ArrayList publishList, ArrayList subscribeList) {
        Objects.toString(publishList);
        Objects.toString(subscribeList);
        if (wid == null || publishList == null || subscribeList == null) {
            return null;
        }
        // contains compares whole elements, so isAgent is true only when some entry equals
        // "/agent." exactly, not when a topic merely includes it.
        boolean isAgent = subscribeList.contains("/agent.");
        ChatRoomInfoItem chatRoomInfo = getChatRoomInfo(wid);
        if (chatRoomInfo == null) {
            chatRoomInfo = new ChatRoomInfoItem();
        }
        chatRoomInfo.setStatus(3);
        chatRoomInfo.setPublish(publishList);
        chatRoomInfo.setSubscribe(subscribeList);
        chatRoomInfo.set_isAgent(isAgent);
        // The publish list was set just above, so this save always goes through.
        saveChatRoomInfo(wid, chatRoomInfo);
        return chatRoomInfo;
    }

    /**
     * Sets cmd on every stored item whose msgId matches, and also the read count when readCount is
     * positive, so readCount 0 changes only cmd. A null msgId matches nothing, yet the list is
     * still saved.
     */
    public static void updateCmd(int readCount, String wid, String msgId, String cmd) {
        ArrayList<ChatItem> arrayListChatItems = getChatItems(wid);
        if (arrayListChatItems == null) {
            return;
        }
        for (int index = 0; index < arrayListChatItems.size(); index++) {
            if (msgId != null && msgId.equals(arrayListChatItems.get(index).getMsgId())) {
                arrayListChatItems.get(index).setCmd(cmd);
                if (readCount > 0) {
                    arrayListChatItems.get(index).setReadCount(readCount);
                }
            }
        }
        saveChatItems(wid, arrayListChatItems);
    }

    public static void updateStatus(int status, String wid) {
        ChatRoomInfoItem chatRoomInfo = getChatRoomInfo(wid);
        if (chatRoomInfo == null) {
            chatRoomInfo = new ChatRoomInfoItem();
        }
        chatRoomInfo.setStatus(status);
        chatRoomInfo.set_wid(wid);
        // The save is skipped unless the stored room already has a publish list.
        saveChatRoomInfo(wid, chatRoomInfo);
        if (status == 5) {
            // For status 5 the room is read back and saved once more with the same status and wid.
            ChatRoomInfoItem storedChatRoomInfo = getChatRoomInfo(wid);
            if (storedChatRoomInfo != null) {
                storedChatRoomInfo.setStatus(status);
                storedChatRoomInfo.set_wid(wid);
                saveChatRoomInfo(wid, storedChatRoomInfo);
            }
        }
    }

    /**
     * A null or empty argument leaves the matching stored field unchanged.
     */
    public static void updateBookingInfo(String wid, String book, String bookTime, String originAddress, String destinationAddress, String username) {
        ChatRoomInfoItem chatRoomInfo = getChatRoomInfo(wid);
        if (chatRoomInfo == null) {
            chatRoomInfo = new ChatRoomInfoItem();
        }
        if (book != null && book.length() > 0) {
            chatRoomInfo.setBook(book);
        }
        if (bookTime != null && bookTime.length() > 0) {
            chatRoomInfo.setBookTime(bookTime);
        }
        if (originAddress != null && originAddress.length() > 0) {
            chatRoomInfo.setOriginAddress(originAddress);
        }
        if (destinationAddress != null && destinationAddress.length() > 0) {
            chatRoomInfo.setDestinationAddress(destinationAddress);
        }
        if (username != null && username.length() > 0) {
            chatRoomInfo.set_username(username);
        }
        saveChatRoomInfo(wid, chatRoomInfo);
    }

    /**
     * Both strings must be non-null; empty ones leave their fields unchanged.
     */
    public static void updateBookAndOrigin(String wid, String book, String originAddress) {
        ChatRoomInfoItem chatRoomInfo = getChatRoomInfo(wid);
        if (chatRoomInfo == null) {
            chatRoomInfo = new ChatRoomInfoItem();
        }
        if (book.length() > 0) {
            chatRoomInfo.setBook(book);
        }
        if (originAddress.length() > 0) {
            chatRoomInfo.setOriginAddress(originAddress);
        }
        saveChatRoomInfo(wid, chatRoomInfo);
    }

    /**
     * Writes directly, like updateMessage, so the read flag is stored even without a publish list.
     */
    public static void markRead(String wid, boolean read) {
        if (wid == null) {
            return;
        }
        ChatRoomInfoItem chatRoomInfo = getChatRoomInfo(wid);
        if (chatRoomInfo == null) {
            chatRoomInfo = new ChatRoomInfoItem();
        }
        chatRoomInfo.set_read(read);
        SharedPreferences.Editor editorUserEditor = getUserEditor();
        editorUserEditor.putString(getRoomKey(wid), new JsonHelper().toJson(chatRoomInfo));
        editorUserEditor.commit();
    }

    /**
     * Only updates an existing room; no new room is created here.
     */
    public static void updateStartTime(String wid, ChatItem chatItem) {
        if (wid == null || chatItem == null) {
            return;
        }
        ChatRoomInfoItem chatRoomInfo = getChatRoomInfo(wid);
        if (chatRoomInfo == null) {
            return;
        }
        String timeStamp = chatItem.getTimeStamp();
        // The timestamp must be a decimal number or null, or parseLong throws
        // NumberFormatException; "0", a negative value or null falls back to the current epoch
        // second.
        long startTime = timeStamp != null ? Long.parseLong(timeStamp) : 0L;
        if (startTime <= 0) {
            startTime = System.currentTimeMillis() / 1000;
        }
        chatRoomInfo.set_starttime(startTime);
        saveChatRoomInfo(wid, chatRoomInfo);
    }

    /**
     * Only the first end time sticks: once getEndTime is non-zero, later calls do nothing.
     */
    public static void updateEndTime(String wid, double endTime) {
        ChatRoomInfoItem chatRoomInfo = getChatRoomInfo(wid);
        if (chatRoomInfo != null && chatRoomInfo.getEndTime() == 0) {
            DecimalFormat decimalFormat = new DecimalFormat("#");
            decimalFormat.setRoundingMode(RoundingMode.HALF_DOWN);
            // Pattern "#" with HALF_DOWN rounds to a whole number, so 12.5 becomes 12 and 12.6
            // becomes 13, which Integer.valueOf then parses; a value beyond int range throws
            // NumberFormatException.
            chatRoomInfo.setEndTime(Integer.valueOf(decimalFormat.format(endTime)).intValue());
            saveChatRoomInfo(wid, chatRoomInfo);
        }
    }
}
