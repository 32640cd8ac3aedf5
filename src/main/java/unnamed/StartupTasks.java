/*
 * Coordinates chat around a process-wide singleton. It fetches MQTT connection info at most once
 * per five minutes, derives a room id for a trip (the booking work id when that is non-empty, else
 * the work id), records room publish and subscribe topics in ChatStorage, and publishes text
 * messages to those topics. Background steps run as AsyncTasks, each on a new single-thread
 * executor, and report through ResultCallback5 callbacks that write the shared static flags and
 * the instance's mqttInfo. The room status values written to ChatStorage decide which path
 * enterChatRoom takes.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.chatting.activity.ChatActivity;
import com.obtetec.gettaxi.chatting.item.ChatItem;
import com.obtetec.gettaxi.chatting.item.ChatMsgButton;
import com.obtetec.gettaxi.chatting.item.ChatRoomInfoItem;
import com.obtetec.gettaxi.chatting.item.ChatRxRingItem;
import com.obtetec.gettaxi.chatting.item.MqttInfoItem;
import com.obtetec.gettaxi.data.DispatchState;
import com.obtetec.gettaxi.data.Work;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

public final class StartupTasks {

    public TaxiApp app;
    public static StartupTasks instance;
    public static MqttTopicTask chatLoadTask;
    /**
     * Millisecond time of the last completed info fetch; it stays zero until then, so the first
     * fetch is not throttled.
     */
    public static long lastFetchTime;
    /**
     * Last message id handed out, in epoch seconds; it keeps ids strictly increasing within the
     * process.
     */
    public static long lastMsgTime;
    /**
     * In-flight guard for fetchMqttInfo, cleared by MqttInfoCallback.
     */
    public static boolean mqttFetching;
    /**
     * Separate in-flight guard for the fetch that refreshChat launches; it does not block
     * fetchMqttInfo, and fetchMqttInfo's guard does not block it.
     */
    public static boolean mqttInfoLoading;
    public Activity activity;
    public MqttInfoCallback mqttInfoCallback;
    public MqttInfoItem mqttInfo;
    public ResponseCallback responseCallback;

    /**
     * Handles the reply to requestChatRoom. On an OK result it subscribes the command topic and,
     * if the current activity is a chat screen, posts the returned username as its title on the UI
     * thread; any other result leaves the room status at the value requestChatRoom set.
     */
    private class ChatRoomCreateCallback implements ResultCallback5 {
        @Override
        public void onResult(Object obj) {
            ChatRoomResult result = (ChatRoomResult) obj;
            if (result != null && result.status.equals("OK")) {
                subscribeCmdTopic();
                Activity act = activity;
                if (act instanceof ChatActivity) {
                    ((ChatActivity) act).runOnUiThread(new TitleUpdater(
                        (ChatActivity) act, result.username));
                }
            }
        }
    }

    /**
     * Completes syncChatForWork: it stores the room's topics and trip addresses, subscribes to the
     * topics, and then starts the answer task tagged with the car's mid.
     */
    private static class TopicLoadCallback implements ResultCallback5 {
        private String chatWithId;
        private DispatchState dispatchState;
        private Work work;

        TopicLoadCallback(Work work, DispatchState ds, String chatId) {
            this.work = work;
            this.dispatchState = ds;
            this.chatWithId = chatId;
        }

        @Override
        public final void onResult(Object obj) {
            MqttTopicTask.TopicResponse tr = (MqttTopicTask.TopicResponse) obj;      
            if (tr == null) {
                return;
            }
            ArrayList<String> subList = tr.subscribeTopics;
            Work w = work;
            String chatId = chatWithId;

            // check again
            if (!isChatMismatched(w, chatId)) {
                return;
            }
            // Reached only when the stored topics still don't match this car; the room may have
            // been set up while the topic request was in flight, which is why the test is repeated
            // before anything is overwritten.
            getInstance().subscribeCmdTopic(); 

            ChatStorage.setupRoom(chatId, tr.publishTopics, subList);
            DispatchState ds = dispatchState;

            // A missing dispatch state or origin address becomes an empty string before the
            // addresses are stored.
            String origAddrDisplay = (ds != null && ds.getOrigAddr() != null) ? ds.getOrigAddr()
                : "";
            String destDisplay = (ds != null && ds.getDestination() != null) ? 
                ds.getDestination().getDisplay() : "";

            ChatStorage.updateAddresses(chatId, 
                origAddrDisplay, 
                destDisplay);

            // Booking details are stored only for booked trips, using the same non-empty book work
            // id test that chooses the room id.
            if (ds != null && ds.getBookWid() != null && ds.getBookWid().length() > 0) {
                ChatStorage.updateBookAndOrigin(chatId, 
                    ds.getBookId(),
                    ds.getOrigAddr());
            }

            if (subList != null) {
                for (String topic : subList) {
                    ChatMqttManager.getInstance().subscribe(topic);     
                }
            }
            try {
                ChatAnswerTask answerTask = new ChatAnswerTask(
                    chatId, 
                    "mid." + w.getCarInfo().getMid(),
                    new TaskCallbackHandler());
                    answerTask.executeOnExecutor(Executors.newSingleThreadExecutor(), new String[0]);     
            } catch (JSONException ex) {
                CrashlyticsLogger.logDefault();
            }
        }
    }

    /**
     * Starts a fetch only when more than 300000 ms (five minutes) have passed since the last
     * completed fetch and no fetch is in flight; for example, a call 200 s after the last
     * completion does nothing. The flag is set before launching, so calls made while the task runs
     * are ignored.
     */
    public final void fetchMqttInfo() {
        long now = System.currentTimeMillis();
        if (now - lastFetchTime > 300000L && !mqttFetching) {
            mqttFetching = true;

            new ChatInfoLoadTask(this.mqttInfoCallback).executeOnExecutor(
                Executors.newSingleThreadExecutor(), new String[0]);
        }
    }

    /**
     * Lazily creates the singleton, wires its callbacks and starts the first info fetch before
     * publishing it to instance. Later calls retry the fetch for as long as no info has been
     * stored, subject to fetchMqttInfo's throttle.
     */
    public static StartupTasks getInstance() {
        StartupTasks inst = instance;
        if (inst == null) {
            StartupTasks st = new StartupTasks();
            st.mqttInfoCallback = new MqttInfoCallback(st);
            st.responseCallback = new ResponseCallback();
            st.fetchMqttInfo();
            st.app = (TaxiApp) TaxiApp.appContext;
            WaitMessageHolder.getInstance();
            instance = st;
        } else if (inst.mqttInfo == null) {
            instance.fetchMqttInfo();
        }
        return instance;
    }

    /**
     * Treats a null room id or the absence of a current trip as a match. Otherwise it compares
     * roomId with the booking work id when that is non-empty, else with the work id.
     */
    public final boolean isCurrentWork(String roomId) {
        if (roomId == null || app.currentWork == null) {
            return true;
        }  
        String currentId = app.currentWork.getDispatchState() != null
            && app.currentWork.getDispatchState().getBookWid() != null
            && app.currentWork.getDispatchState().getBookWid().length() > 0
            ? app.currentWork.getDispatchState().getBookWid()
            : app.currentWork.getWorkId();
        return roomId.equals(currentId);
    }

    /**
     * Handles an incoming ring for a room and does nothing if the room already has a publish list.
     * Topic names follow chat/<room>/<sender>/<receiver> and are built from the ring's client id,
     * the chat_room_admin agent and the user's phone; for example, room 42 and client c1 give
     * chat/42/user.<phone>/c1.
     */
    public final void subscribeRoom(ChatRxRingItem rxo) {
        if (rxo == null) {
            return;
        }
        String chatId = rxo.get_work_id();
        if (ChatStorage.getPublishList(chatId) != null) {
            return;
        }
        String clientId = rxo.get_client_id();
        TaxiApp app = this.app;

        try {
            ChatAnswerTask answerTask = new ChatAnswerTask(chatId, clientId, responseCallback);
            answerTask.executeOnExecutor(Executors.newSingleThreadExecutor(), new String[0]);

            ArrayList<String> subscriptions = new ArrayList();
            subscriptions.add("chat/" + chatId + "/user." + app.regionInfo.phone + "/" + clientId);
            subscriptions.add("chat/" + chatId + "/user." + app.regionInfo.phone + "/agent.chat_room_admin");
            ArrayList<String> publisher = new ArrayList();
            publisher.add("chat/" + chatId + "/" + clientId + "/user." + app.regionInfo.phone);
            publisher.add("chat/" + chatId + "/agent.chat_room_admin/user." + app.regionInfo.phone);
            ChatStorage.setupRoom(chatId, subscriptions, publisher);

            for (String topic : publisher) {
                ChatMqttManager.getInstance().subscribe(topic);
            }
        } catch (JSONException ex) {
        }
        // Runs even when creating the answer task threw, so the room's status is written either
        // way.
        ChatStorage.updateStatus(2, chatId);
    }

    /**
     * A room with no stored status (0) that belongs to the current trip is requested from the
     * server instead of being entered. Otherwise the title is refreshed and the stored subscribe
     * topics are subscribed again; status becomes 6 when it was already 5 or more, else 4. A room
     * without a subscribe list is requested again.
     */
    public final void enterChatRoom(Activity act, String roomId) {
        ChatRoomInfoItem info = ChatStorage.getChatRoomInfo(roomId);
        int status = 0;
        if (info != null) {
            status = info.getStatus();
        }  

        boolean needRequest = status == 0 && isCurrentWork(roomId);
        if (needRequest) {
            requestChatRoom(roomId);
            return;
        }

        if (act instanceof ChatActivity) {
            ChatRoomInfoItem info2 = ChatStorage.getChatRoomInfo(roomId);
            String username = null;
            if (info2 != null) {
                username = info2.get_username();
            }
            final ChatActivity chatAct = (ChatActivity) act;
            final String finalUsername = username;
            ((ChatActivity) act).runOnUiThread(new TitleUpdater(chatAct, finalUsername));
        }

        ChatRoomInfoItem info3 = ChatStorage.getChatRoomInfo(roomId);
        ArrayList<String> subscribeList = info3 != null ? info3.getSubscribe() : null;

        if (subscribeList == null) {
            requestChatRoom(roomId);
            return;
        }

        for (String topic : subscribeList) {
            ChatMqttManager.getInstance().subscribe(topic);     
        }
        if (status >= 5) {
            ChatStorage.updateStatus(6, roomId);
            return;
        }

        ChatStorage.updateStatus(4, roomId);
    }

    /**
     * Writes status 1 before the request starts; the outcome arrives later in
     * ChatRoomCreateCallback. The client id sent is "user." followed by the phone from the region
     * info.
     */
    public final void requestChatRoom(String roomId) {
        ChatStorage.updateStatus(1, roomId);
        ChatRoomCreateCallback callback = new ChatRoomCreateCallback();
        ChatRoomRequestTask task = new ChatRoomRequestTask();
        task.callback = callback;

        ExecutorService executor = Executors.newSingleThreadExecutor();
        ChatRoomRequestTask.Params[] params = new ChatRoomRequestTask.Params[1];
        String clientId = "user." + app.regionInfo.phone;
        ChatRoomRequestTask.Params param = new ChatRoomRequestTask.Params();
        param.clientId = clientId;
        param.roomId = roomId;
        params[0] = param;
        task.executeOnExecutor(executor, params);
    }

    /**
     * Does nothing until MQTT info has been stored, so a call made before the first fetch
     * completes subscribes to no command topic.
     */
    public final void subscribeCmdTopic() {
        MqttInfoItem info = this.mqttInfo;
        String cmdTopic;
        if (info != null) {
            cmdTopic = info.getSubscribeCmdTopic();
            if (cmdTopic != null) {
                ChatMqttManager.getInstance().subscribe(cmdTopic);
            }
        }
    }

    /**
     * Matches only the current trip's plain work id, not the booking work id used as the room id
     * elsewhere. An image message shows a fixed label instead of its text.
     */
    public final void updateChatButton(String chatId, String msg, boolean hasImg) {
        if (app.currentWork != null) {
            String workId = app.currentWork.getWorkId();
            if (workId != null && workId.equals(chatId)) {
                String btnText = hasImg ? "我：傳送圖片" : StringUtils.concat("我：", msg);
                ChatMsgButton.getInstance().updateChatMsgText(btnText, chatId);
            }
        }
    }

    /**
     * Returns true without sending when this user sent the same text less than 60 seconds ago,
     * reading the numeric msg id as its send time in seconds: an item stamped 1000 suppresses a
     * repeat at 1059 but not one at 1060. Items with non-numeric ids are skipped. Returns false
     * when the room has no publish list yet.
     */
    public static boolean sendMessage(Work work, String text, boolean hasImg) {
        if (work == null || text == null) {
            return false;
        }
        TaxiApp app =  (TaxiApp) TaxiApp.appContext;

        DispatchState ds = work.getDispatchState();
        String chatId = ds != null && ds.getBookWid() != null
            && ds.getBookWid().length() > 0 ? ds.getBookWid() : work.getWorkId();

        ArrayList<ChatItem> chatItems = ChatStorage.getChatItems(chatId);

        if (chatItems != null) {
            long nowSec = System.currentTimeMillis() / 1000L;

            // the same text sent by us within the last minute counts as sent
            for (ChatItem item : chatItems) {
                if (item != null && item.getMine()) {
                    if (text.equals(item.getTextMsg())) {
                        try {
                            long lastVal = Long.parseLong(item.getMsgId());
                            if (nowSec - lastVal < 60L) {
                                return true;
                            }
                        } catch (NumberFormatException ex) {}
                    }
                }
            }
        }
        ArrayList<String> publisher = null;
        publisher = ChatStorage.getPublishList(chatId);

        if (publisher != null) {
            long nowSec = System.currentTimeMillis() / 1000L;
            // Keeps ids unique when two sends fall within the same second: with lastMsgTime 1000
            // and a current time of 1000, the new id becomes 1001.
            nowSec = Math.max(nowSec, lastMsgTime + 1L);
            lastMsgTime = nowSec;
            String msgId = String.valueOf(nowSec);
            ChatMessage cm = ChatMessage.textMessage(msgId, 
                        text, "", 
                        new Date(), true, 
                        "user." + app.regionInfo.phone, "", 
                        "msg_deliver", chatId, 0);

            ChatItem item = new ChatItem();
            String msgText = cm.text;
            item.setChatWithText(msgText);

            String displayTime = DateUtil.format(cm.createdAt);
            item.setClientId("user." + app.regionInfo.phone);

            // Falls back to the raw millisecond clock when the formatted time is empty.
            item.setTimeStamp(
                  displayTime.length() <= 0 ? 
                  String.valueOf(System.currentTimeMillis()) : 
                  displayTime);

            item.setMsgId(msgId);
            item.setMine(true);
            ChatActivity.chatRoomId = chatId;
            for (String topic : publisher) {
                ChatMqttManager.getInstance().publish(topic, item, null, hasImg);
            }

            // The item is stored locally only after the publish loop over every topic has run.
            ChatStorage.appendChatItem(chatId, item);
            ChatStorage.updateMessage(chatId, msgText);
            return true;
        }

        return false;
    }

    /**
     * Does nothing for a null work. Otherwise it ensures the MQTT client exists, restarts a
     * pending connect that isn't connected, and syncs the trip's chat. Without stored info it
     * starts its own fetch, guarded by mqttInfoLoading; that fetch accepts only info with a
     * non-empty topic list, whereas MqttInfoCallback checks the status field.
     */
    public static void refreshChat(Work work) {
        if (work != null) {
            ChatMqttManager mgr = ChatMqttManager.getInstance();
            if (mgr.client == null) {
                mgr.initClient();
            } else if (!mgr.isClientConnected() && mgr.connectPending) {
                mgr.startConnect();
            }
            if (getInstance().mqttInfo != null) {
                syncChatForWork(work);
                return;
            }
            if (!mqttInfoLoading) {
                mqttInfoLoading = true;
                new ChatInfoLoadTask(new ResultCallback5() {
                    public void onResult(Object result) {
                        MqttInfoItem info = (MqttInfoItem) result;
                        mqttInfoLoading = false;
                        if (info != null && info.get_topic_list() != null && 
                                info.get_topic_list().size() > 0) {
                            getInstance().mqttInfo = info;
                            ChatMqttManager cmm = ChatMqttManager.getInstance();
                            if (cmm.client == null) {
                                cmm.initClient();
                            }
                            syncChatForWork(work);
                        }
                    }
                }).executeOnExecutor(Executors.newSingleThreadExecutor(), new String[0]);
            }
        }
    }

    /**
     * Requires car info with a non-empty getCarNo5 value and a non-empty room id. Only one topic
     * load runs at a time, so a still-running chatLoadTask makes this return; rooms whose stored
     * topics already match the car are left alone.
     */
    public static void syncChatForWork(Work work) {
        if (work.getCarInfo() == null || work.getCarInfo().getCarNo5().length() == 0) {
            return;
        }

        String chatId = null;
        DispatchState ds = work.getDispatchState();

        if (ds != null && ds.getBookWid() != null && ds.getBookWid().length() > 0) {
            chatId = ds.getBookWid();
        } else {
            chatId = work.getWorkId();
        }  

        if (chatId == null || chatId.length() == 0) {
            return;
        }

        AsyncTask task = chatLoadTask;
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }
        if (!isChatMismatched(work, chatId)) {
            return;
        }

        TaxiApp app =  (TaxiApp) TaxiApp.appContext;
        TopicLoadCallback callback = new TopicLoadCallback(work, ds, chatId);
        chatLoadTask = new MqttTopicTask(app, callback);
        chatLoadTask.executeOnExecutor(Executors.newSingleThreadExecutor(), 
            new MqttTopicTask.TopicRequest[]{chatLoadTask.new TopicRequest(chatId)});
    }

    /**
     * Returns false when publish topics are stored and either there is no car info, the list is
     * empty, or the first topic contains the car's mid. Returns true when no topics are stored or
     * the first topic lacks the mid; for example, a first topic containing "mid.7" with mid 7
     * gives false.
     */
    public static boolean isChatMismatched(Work work, String chatId) {
        ArrayList<String> publishList = ChatStorage.getPublishList(chatId);
        
        boolean result;
        if (publishList != null && (work.getCarInfo() == null ||
                publishList.size() <= 0 || publishList.get(0).contains(work.getCarInfo().getMid()))) {
            result = false;
        } else {
            result = true;
        }
        
        return result;
    }
}
