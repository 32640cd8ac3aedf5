/*
 * Runs one chat room screen. onCreate copies the room, member and title from the launching intent
 * into companion fields, builds a chatkit message list and fills it from stored history. Each
 * message is shown through displayText or displayImage, which adds it to the adapter and may pass
 * it to dispatchMessage. For this user's messages, dispatchMessage publishes a ChatItem over MQTT
 * to the room's stored publish topics. For other senders' messages, it publishes a ChatClientItem
 * to "cmd/<sender id>". The lifecycle callbacks keep isInForeground current, stop and start
 * ChatPoller, and republish any waiting ChatClientItem on resume. Pictures are uploaded through a
 * cached Retrofit client and shown once the upload returns a URL.
 */
package com.obtetec.gettaxi.chatting.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.energyworldlmited.save.R
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesListAdapter
import com.stfalcon.chatkit.messages.MessagesList
import com.obtetec.gettaxi.chatting.item.ChatClientItem
import com.obtetec.gettaxi.chatting.item.ChatItem
import com.obtetec.gettaxi.chatting.item.ChatMsgButton
import com.obtetec.gettaxi.chatting.item.ChatRoomInfoItem
import com.obtetec.gettaxi.view.MtaxiButton
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.concurrent.Executors
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.BackClickListener
import unnamed.ChatBaseActivity
import unnamed.ChatIncomingTextHolder
import unnamed.ChatMessage
import unnamed.ChatOutcomingImageHolder
import unnamed.ChatOutcomingTextHolder
import unnamed.ChatPoller
import unnamed.ChatResultCallback
import unnamed.ChatStorage
import unnamed.ChatUser
import unnamed.ChatHideTimer
import unnamed.DateUtil
import unnamed.DialogHelper
import unnamed.HistoryCallback
import unnamed.ChatHistoryTask
import unnamed.ImagePickHelper
import unnamed.ChatUploadHolder
import unnamed.ChatLayoutListener
import unnamed.MainInsetsListener
import unnamed.MessageBarFragment
import unnamed.ChatMqttManager
import unnamed.PendingListManager
import unnamed.SelectLayoutState
import unnamed.StartupTasks
import unnamed.TitleUpdater
import unnamed.UploadApi
import unnamed.UploadCallback
import unnamed.UploadService

/**
 * The activity is its own MessageInput listener for submitted text, the attachment button and
 * typing events, so those callbacks are defined at the end of the class.
 */
class ChatActivity : ChatBaseActivity(), MessageInput.InputListener, MessageInput.AttachmentsListener, MessageInput.TypingListener {
    var messageBarFragment: MessageBarFragment? = null
    /**
     * Only checked for null by hideSelectLayout; while it is null, the select layout is never
     * hidden.
     */
    var selectLayoutHolder: SelectLayoutState? = null
    /**
     * Filled from the "msg" extra, and put into the input field at the end of onCreate when it is
     * not empty.
     */
    var initialMessage: String? = null
    /**
     * Set from the "isBook" extra. It hides the hint text and allows history to be fetched even
     * when the stored room info is not marked as a booking.
     */
    var isBookMode = false

    /**
     * Closes the screen; the view argument is not used.
     */
    fun FTBBackAction(view: View?) {
        finish()
    }

    var messagesList: MessagesList? = null
    var messageInput: MessageInput? = null
    var connectStatusButton: MtaxiButton? = null
    var backButton: MtaxiButton? = null
    var callDriverButton: MtaxiButton? = null
    var notifyText: TextView? = null
    var hintText: TextView? = null
    /**
     * Created only when startConnectTimer is asked to retry, and cancelled in onStop.
     */
    var connectTimer: ChatHideTimer? = null
    /**
     * Maps a "cmd/<sender id>" topic to the item to publish there. dispatchMessage replaces the
     * whole map for each incoming message, so it holds at most one entry. onResume publishes every
     * entry again.
     */
    var pendingClientItems: HashMap<String, ChatClientItem?>? = null
    var inputLayout: LinearLayout? = null
    var titleBarLayout: LinearLayout? = null
    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * AndroidX requires. ChatResultCallback receives the picked image.
     */
    val imagePickerLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ChatResultCallback(this))

    fun hideSelectLayout() {
        if (selectLayoutHolder != null) {
            findViewById<LinearLayout>(R.id.id_select_layout).visibility = View.GONE
        }
    }

    /**
     * Shows one picture message and does nothing when uid is null. An empty uid is replaced by the
     * current epoch second: at 1700000000123 ms the id becomes "1700000000". Other senders are
     * named as the agent when isAdmin is true and as the driver otherwise; this user's messages
     * get an empty name.
     */
    fun displayImage(
        uid: String?,
        url: String?,
        createdAt: Date?,
        myMessage: Boolean,
        isRead: Boolean,
        transText: String?,
        cmd: String?,
        isAdmin: Boolean,
        readCount: Int
    ) {
        Log.i("checkMsg", "displayImage, message = $uid / urlString = $url / $transText")
        if (uid != null) {
            val username =
                if (myMessage) "" else app.getString(if (isAdmin) R.string.chatting_agent else R.string.chatting_agent_driver)
            val fileMsg = ChatMessage.imageMessage(
                if (uid.isNotEmpty()) uid else (System.currentTimeMillis() / 1000).toString(),
                url,
                createdAt,
                myMessage,
                cmd,
                username,
                transText,
                readCount
            )
            // The true argument makes the list scroll to the new message.
            adapter.addToStart(fileMsg, true)

            // Dispatch live non-receipt messages and incoming history entries
            if (!fileMsg.cmd.equals("msg_read") && isRead || !isRead && !myMessage) {
                dispatchMessage("file", fileMsg, myMessage)
            }
            // Runs for every shown picture, including each history entry.
            ChatStorage.markRead(chatRoomId, true)
            // Only live pictures from this user update the chat button. They pass null text and
            // true, where displayText passes the text and false.
            if (myMessage && isRead) {
                StartupTasks.getInstance().updateChatButton(chatRoomId, null, true)
            }
        }
    }

    /**
     * Text version of displayImage. Here uid must not be null because it is asserted, and the
     * empty-uid substitution and naming rules are the same. The topic is passed through to
     * ChatMessage.
     */
    fun displayText(
        uid: String?, text: String?, transText: String?,
        createdAt: Date?, myMessage: Boolean, isRead: Boolean,
        cmd: String?, topic: String?, isAdmin: Boolean,
        readCount: Int
    ) {
        Log.i("checkMsg", "displayText, message = $uid / Text = $text / $cmd")
        val username =
            if (myMessage) "" else app.getString(if (isAdmin) R.string.chatting_agent else R.string.chatting_agent_driver)
        val textMsg = ChatMessage.textMessage(
            if (uid!!.isNotEmpty()) uid else (System.currentTimeMillis() / 1000).toString(),
            text,
            transText,
            createdAt,
            myMessage,
            topic,
            username,
            cmd,
            chatRoomId,
            readCount
        )
        adapter.addToStart(textMsg, true)

        // Dispatch live non-receipt messages and incoming history entries
        if (!textMsg.cmd.equals("msg_read") && isRead || !isRead && !myMessage) {
            dispatchMessage("text", textMsg, myMessage)
        }
        ChatStorage.markRead(chatRoomId, true)
        if (myMessage && isRead) {
            StartupTasks.getInstance().updateChatButton(chatRoomId, text, false)
        }
    }

    /**
     * Rebuilds the list from ChatStorage in stored order. Each entry is added at the adapter's
     * start, so the last stored entry ends up at the start. Entries with text go to displayText;
     * the others go to displayImage with their file path. Every entry passes isRead false, which
     * keeps this user's stored messages from being published again.
     */
    fun displayHistory() {
        val chatItemList: ArrayList<ChatItem>? = ChatStorage.getChatItems(chatRoomId)
        if (chatItemList != null) {
            for (i in chatItemList.indices) {
                val chatItem = chatItemList[i]
                if (chatItem != null) {
                    val myMessage = chatItem.getMine()
                    val msg = chatItem.getTextMsg()
                    // An entry counts as from the admin when its client id contains "admin", as in
                    // "agent.chat_room_admin".
                    val isAdmin =
                        chatItem.getClientId() != null && chatItem.getClientId()
                            .contains("admin")
                    if (msg != null) {
                        val createdAt: Date? = DateUtil.parse(chatItem.getTimeStamp())
                        displayText(
                            chatItem.getMsgId(), msg, chatItem.getTranslateTexMsg(),
                            createdAt, myMessage, false,
                            chatItem.getCmd(),
                            if (chatItem.getClientId() != null)
                                chatItem.getClientId()
                            else
                                chatItem.getCmd(),
                            isAdmin, chatItem.getReadCount()
                        )
                    } else {
                        val picturePath = chatItem.getFileMsg()
                        val createdAt: Date? = DateUtil.parse(chatItem.getTimeStamp())
                        displayImage(
                            chatItem.getMsgId(), picturePath, createdAt, myMessage, false,
                            chatItem.getTranslateTexMsg(),
                            chatItem.getCmd(),
                            isAdmin, chatItem.getReadCount()
                        )
                    }
                }
            }
        }
    }

    /**
     * Handles one shown message. Outgoing messages are published or queued and then stored in the
     * room history; incoming ones lead to a ChatClientItem being published for the sender. The
     * caller's type is "text" or "file". For a file, the stored last-message text becomes the
     * picture placeholder string instead of the message text.
     */
    fun dispatchMessage(type: String, msg: ChatMessage, myMessage: Boolean) {
        var message: String? = msg.text
        val chatRoomInfo: ChatRoomInfoItem? =
            if (chatRoomId != null) ChatStorage.getChatRoomInfo(chatRoomId) else null
        // Without stored room info the room is not treated as a group, so the else branch at the
        // end runs.
        val isGroup: Boolean = if (chatRoomInfo != null) {
            ChatStorage.isRoomValid(chatRoomInfo)
        } else {
            false
        }

        // Topics are built once per room, when none are stored yet and both room id and member id
        // are known. The user is named by phone, as in MqttTopicTask: with phone "0912345678", room
        // "r1" and member "m9", the first subscribe topic is "chat/r1/user.0912345678/mid.m9".
        if (ChatStorage.getPublishList(chatRoomId) == null && chatRoomId != null && memberId != null) {
            // Register subscribe and publish topics for this room
            val sub = ArrayList<String>()
            sub.add("chat/" + chatRoomId + "/user." + app.regionInfo.phone + "/mid." + memberId)
            sub.add("chat/" + chatRoomId + "/user." + app.regionInfo.phone + "/agent.chat_room_admin")

            val pub = ArrayList<String>()
            pub.add("chat/" + chatRoomId + "/mid." + memberId + "/user." + app.regionInfo.phone)
            pub.add(
                ("chat/" + chatRoomId + "/agent.chat_room_admin/user." + app.regionInfo.phone)
            )

            ChatStorage.setupRoom(chatRoomId, pub, sub)
        }

        // Only group rooms are handled. For any other room, or when no room info is stored, the
        // message is neither published nor stored, and NoResponseRunnable runs on the UI thread.
        if (isGroup) {
            // Read after the setup above, so a room set up by this same call already has its
            // publish list here.
            val pub: ArrayList<String>? = ChatStorage.getPublishList(chatRoomId)
            val sendTime: Date? = msg.createdAt
            val sender: ChatUser? = msg.user
            if (myMessage) {
                val tmp = ChatItem()
                if (type == "text") {
                    tmp.setChatWithText(message)
                } else if (type == "file") {
                    tmp.setChatWithFile(msg.getImageUrl())
                    message = app.getString(R.string.chatting_pass_picture)
                }
                // Uses the formatted send time unless DateUtil.format gives an empty string; then
                // it uses the current epoch milliseconds as text.
                val time: String = if (DateUtil.format(sendTime).isNotEmpty()) DateUtil.format(
                    sendTime
                ) else System.currentTimeMillis().toString()
                // The client id has the same "user.<phone>" form as the topics above, so receivers
                // can tell this user's items apart.
                tmp.setClientId("user." + app.regionInfo.phone)
                tmp.setTimeStamp(time)
                tmp.setMsgId(msg.id)
                tmp.setMine(true)
                if (pub != null) {
                    // By default the room has two publish topics, the member's and the room
                    // admin's, so each outgoing item is published twice.
                    for (topic in pub) {
                        ChatMqttManager.getInstance().publish(topic, tmp, null, false)
                    }
                } else {
                    // Without publish topics, the item is kept in the room's unsent list and saved
                    // into its ChatRoomInfoItem. A new ChatRoomInfoItem is created when none is
                    // stored.
                    val roomId = chatRoomId
                    if (roomId != null) {
                        var tmpArr: ArrayList<ChatItem>? = ChatStorage.getUnsendList(roomId)
                        if (tmpArr == null) {
                            tmpArr = ArrayList()
                            ChatStorage.addUnsendItem(roomId, tmp)
                        }
                        tmpArr.add(tmp)
                        var i: ChatRoomInfoItem? = ChatStorage.getChatRoomInfo(roomId)
                        if (i == null) {
                            i = ChatRoomInfoItem()
                        }
                        i.set_unsendList(tmpArr)
                        ChatStorage.saveChatRoomInfo(roomId, i)
                    }
                }
                // Runs whether the item was published or queued, so the local history and the
                // room's last message always include this user's message.
                ChatStorage.appendChatItem(chatRoomId, tmp)
                ChatStorage.updateMessage(chatRoomId, message)
                return
            } else {
                // New message is coming
                val sendId = sender!!.id
                val senderId = sender.id
                if ("" != sendId && "msg_read" != msg.cmd) {
                    val liveInfo = "cmd/$senderId"
                    val mqttObj = StartupTasks.getInstance().mqttInfo
                    if (mqttObj != null) {
                        // Example: in room "r1", with phone "0912345678" and sender
                        // "agent.chat_room_admin", the item's topic is
                        // "chat/r1/user.0912345678/agent.chat_room_admin". It is published to
                        // "cmd/agent.chat_room_admin" and also carries the message id, the
                        // formatted send time, the sender id and this client's MQTT id.
                        val pubItem = ChatClientItem(
                            "chat/" + chatRoomId + "/user." + app.regionInfo.phone + "/" + senderId,
                            msg.id,
                            DateUtil.format(sendTime),
                            sender.id,
                            mqttObj.get_client_id()
                        )
                        pendingClientItems = HashMap()
                        pendingClientItems!![liveInfo] = pubItem
                        // In the background the item is only kept; onResume publishes it once the
                        // screen returns.
                        if (isInForeground) {
                            ChatMqttManager.getInstance().publish(liveInfo, null, pubItem, false)
                        }
                    }
                }
                return
            }
        } else {
            runOnUiThread(NoResponseRunnable(this))
        }
    }

    /**
     * Switches the button between the green success state and the red failure state. The button
     * ends up hidden in both cases.
     */
    fun updateConnectStatus(isConnect: Boolean) {
        val background =
            if (isConnect) R.drawable.btn_round_corner_green else R.drawable.btn_round_corner_red
        connectStatusButton!!.background = resources.getDrawable(background)
        connectStatusButton!!.setText(
            if (isConnect) R.string.chatting_mqtt_state_success else R.string.chatting_mqtt_state_failure
        )
        connectStatusButton!!.visibility = View.GONE
    }

    /**
     * onResume passes ChatMqttManager's connected state as retry. When connected, a new
     * ChatHideTimer is started; when not, the failure state is applied at once.
     */
    fun startConnectTimer(retry: Boolean) {
        if (retry) {
            connectTimer = ChatHideTimer(this)
            connectTimer!!.start()
        } else {
            updateConnectStatus(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_activity_room)
        isInForeground = true
        val extras = intent.extras
        // Each companion field is overwritten only when its extra is present; otherwise the value
        // left by an earlier screen stays.
        chatTitle = if (intent.hasExtra("title")) extras!!.getString("title") else chatTitle
        chatRoomId = if (intent.hasExtra("wid")) extras!!.getString("wid") else chatRoomId
        memberId = if (intent.hasExtra("mid")) extras!!.getString("mid") else memberId
        initialMessage = if (intent.hasExtra("msg")) extras!!.getString("msg") else initialMessage
        if (intent.hasExtra("autoMsg")) {
            extras!!.getString("autoMsg")
        }
        isBookMode = getIntent().getBooleanExtra("isBook", false)
        val bookId = getIntent().getStringExtra("bookId")
        // A non-empty booking id is stored with an empty origin, and only in booking mode.
        if (isBookMode && bookId != null && !bookId.isEmpty()) {
            ChatStorage.updateBookAndOrigin(chatRoomId, bookId, "")
        }

        StartupTasks.getInstance().activity = this
        val info = StartupTasks.getInstance().mqttInfo
        // Without MQTT info from StartupTasks the screen closes immediately.
        if (info != null) {
            // When the MQTT info has no topic list but carries a message, that message is shown in
            // an alert. Pressing OK clears StartupTasks.chatLoadTask and closes the screen. The
            // rest of the setup below still runs while the alert is open.
            if (info.get_topic_list() == null && info.msg != null) {
                DialogHelper.showAlert(this, app.getString(R.string.note),
                    info.msg, app.getString(R.string.ok)) { _, _ ->
                    StartupTasks.getInstance()
                    StartupTasks.chatLoadTask = null
                    finish()
                }
            }

            StartupTasks.getInstance().enterChatRoom(this, chatRoomId)

            // Mark the room as read
            ChatStorage.markRead(chatRoomId, true)

            backButton = findViewById(R.id.btn_back)
            connectStatusButton = findViewById(R.id.btn_connect_status)
            notifyText = findViewById(R.id.text_notify)
            hintText = findViewById(R.id.text_hint)
            inputLayout = findViewById(R.id.layout_input)
            titleBarLayout = findViewById(R.id.id_chat_title_bar)
            callDriverButton = findViewById(R.id.btn_call_drv)
            val mainView = findViewById<View?>(R.id.layout_main)
            if (mainView != null) {
                // Window insets for the main layout are handled by MainInsetsListener; the
                // listener is attached only when the layout contains layout_main.
                val s = MainInsetsListener()
                ViewCompat.setOnApplyWindowInsetsListener(mainView, s)
            }

            backButton!!.setOnClickListener(BackClickListener(this))

            notifyText!!.setOnClickListener(NotificationSettingsListener(this))

            // Make call
            callDriverButton!!.setOnClickListener(CallClickListener(this))

            // Starts empty, so onResume has nothing to republish until an incoming message
            // arrives.
            pendingClientItems = HashMap()

            // Underline the tail of the notification hint
            val mNotice = app.getString(R.string.chatting_notify_msg)
            val notify = SpannableString(mNotice)
            // The string resource must be at least four characters long; a shorter one makes the
            // span start negative and setSpan throws.
            notify.setSpan(UnderlineSpan(), notify.length - 4, notify.length, 0)
            notifyText!!.setText(notify)

            // The notice is shown only while notifications are turned off for the app.
            val enabled: Boolean = NotificationManagerCompat.from(this).areNotificationsEnabled()
            if (enabled) {
                notifyText!!.visibility = View.GONE
            } else {
                notifyText!!.visibility = View.VISIBLE
            }

            // Hide the hint in booking mode
            val item = ChatStorage.getChatRoomInfo(chatRoomId)
            if (isBookMode || (item != null && item.isBook())) {
                hintText!!.visibility = View.GONE
            }

            // Prepare adapter
            // The default holders are swapped for the app's own text and outgoing image holders.
            // The incoming image keeps the chatkit default.
            val messageViewClickListeners = MessageHolders()
                .setIncomingTextConfig(ChatIncomingTextHolder::class.java, R.layout.chat_incoming_message)
                .setOutcomingTextConfig(ChatOutcomingTextHolder::class.java, R.layout.chat_outcoming_text_message)
                .setOutcomingImageConfig(ChatOutcomingImageHolder::class.java, R.layout.chat_outcoming_image_message)
            // The sender id must match the id of the local user so outgoing messages use the
            // outgoing holders.
            val messagesAdapter = MessagesListAdapter<ChatMessage>("0", messageViewClickListeners, analytics)
            // The adapter is stored in the base class field that displayText, displayImage and the
            // room switch in onActivityResult use.
            adapter = messagesAdapter
            messagesAdapter.setLoadMoreListener(this)
            messagesList = findViewById(R.id.messagesList)
            messagesList!!.setAdapter(adapter)

            // Load history
            val roomInfo = ChatStorage.getChatRoomInfo(chatRoomId)
            // History is fetched only when the room has no stored info or has not had its history
            // fetched yet, and only for booking rooms. Each fetch gets its own single-thread
            // executor, and HistoryCallback receives the result.
            if (roomInfo == null || !roomInfo.isGetHistory()) {
                val chatRoomInfo = ChatStorage.getChatRoomInfo(
                    chatRoomId
                )
                if (isBookMode || (chatRoomInfo != null && chatRoomInfo.isBook())) {
                    ChatHistoryTask(
                        app, HistoryCallback(this)
                    ).executeOnExecutor(
                        Executors.newSingleThreadExecutor(),
                        ChatHistoryTask.Params(
                            chatRoomId
                        )
                    )
                }
            }
            // Shows what is already stored right away, without waiting for the fetch above.
            displayHistory()
            runOnUiThread(TitleUpdater(this, chatTitle))

            // The message bar fragment is added only once per activity instance.
            if (messageBarFragment == null) {
                messageBarFragment = MessageBarFragment(0)
                supportFragmentManager.beginTransaction().replace(
                    R.id.id_can_message_bar, messageBarFragment!!
                ).commit()
            }
            messageInput = findViewById(R.id.id_chat_input_bar)
            messageInput!!.setInputListener(this)
            messageInput!!.setTypingListener(this)
            messageInput!!.setAttachmentsListener(this)
            inputLayout!!.getViewTreeObserver().addOnGlobalLayoutListener(ChatLayoutListener(this))
            // A non-empty initial message is put into the input and the input is marked selected,
            // but it is not sent.
            if (initialMessage != null && !initialMessage!!.isEmpty()) {
                messageInput!!.inputEditText.setText(initialMessage)
                messageInput!!.isSelected = true
            }
        } else {
            // Without MQTT info none of the views are set up, so the screen closes.
            finish()
        }
    }

    public override fun onStart() {
        super.onStart()
        isInForeground = true
    }

    /**
     * Removes the poll runnable from the poller's handler and clears both, so no poll runs while
     * the screen is paused. ChatPoller.start in onResume begins again.
     */
    override fun onPause() {
        isInForeground = false
        val poller = ChatPoller.getInstance()
        val handler = poller.handler
        if (handler != null) {
            val pollRunnable = poller.pollRunnable
            if (pollRunnable != null) {
                handler.removeCallbacks(pollRunnable)
                poller.pollRunnable = null
                poller.handler = null
            }
        }
        super.onPause()
    }

    /**
     * Clears the chat button focus flag, stops the connect timer and puts the status button into
     * its failure state.
     */
    public override fun onStop() {
        super.onStop()
        isInForeground = false
        ChatMsgButton.getInstance().mIsFocus = false
        if (connectTimer != null) {
            connectTimer!!.cancel()
        }
        updateConnectStatus(false)
    }

    public override fun onResume() {
        super.onResume()
        isInForeground = true
        val manager = ChatMqttManager.getInstance()
        // A weak reference lets the manager reach this screen without keeping it alive after it is
        // destroyed.
        manager.activityRef = WeakReference(this)
        ChatPoller.getInstance().start(this)
        // The connected state picks between starting the hide timer and showing the failure state.
        startConnectTimer(ChatMqttManager.getInstance().isConnected())
        // Publishes each waiting ChatClientItem to its "cmd/<sender id>" topic. The map is not
        // cleared afterwards, so the same item is published again on each later resume.
        if (pendingClientItems != null && pendingClientItems!!.size > 0) {
            for (topic in pendingClientItems!!.keys) {
                ChatMqttManager.getInstance().publish(topic, null, pendingClientItems!![topic], false)
            }
        }
    }

    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Clicks the call button once for each granted entry, matched by index. If two permissions
        // in the request were both granted, the button is clicked twice.
        if (requestCode == 901) {
            var i = 0
            while (i < permissions.size && i < grantResults.size) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    callDriverButton!!.performClick()
                }
                i++
            }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 1107 with an OK result, the file from ImagePickHelper.getCameraFile is
        // uploaded. For 1106, a file is uploaded only when data is present and a picked file is
        // found.
        if (requestCode == 1107 && resultCode == RESULT_OK) {
            val f = ImagePickHelper.getCameraFile(this)
            uploadImage(f)
        } else if (requestCode == 1106 && data != null) {
            val f: File? = ImagePickHelper.getPickedFile(this, data)
            if (f != null) {
                uploadImage(f)
            }
        } else if (requestCode == 1108) {
            if (resultCode == RESULT_OK) {
                val wid = data!!.getStringExtra("wid")
                if (wid != null) {
                    chatRoomId = wid
                    ChatStorage.markRead(wid, true)
                    this.adapter.clear()
                    val chatRoomInfo = ChatStorage.getChatRoomInfo(wid)
                    val title = chatRoomInfo?.get_username()
                    runOnUiThread(TitleUpdater(this, title))

                    // A PendingListManager is created only when none exists yet.
                    if (PendingListManager.instance == null) {
                        PendingListManager.instance = PendingListManager()
                    }

                    // Check if other chat room is unopened
                    val unopenList = ChatStorage.getChatRoomInfoList(0)
                    if (unopenList != null && unopenList.size > 1) {
                        for (item in unopenList) {
                            if (item != null && !item.get_read()) {
                                break
                            }
                        }
                    }
                    displayHistory()
                }
            } else if (resultCode == RESULT_CANCELED) {
                finish()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Uploads a picture as multipart form data. The fields are "file" (the file under its own
     * name), "mid" and "image". The Retrofit client is built on the first upload and reused from
     * UploadApi.client afterwards. When the upload reports a URL, the picture is shown as this
     * user's live message.
     */
    fun uploadImage(file: File) {
        val uploader = ChatUploadHolder()
        if (UploadApi.client == null) {
            val builder = Retrofit.Builder()
            builder.baseUrl("https://images.example/")
            builder.addConverterFactory(GsonConverterFactory.create())
            // The answer comes on the main thread, as Retrofit hands it over on a phone.
            builder.callbackExecutor(ContextCompat.getMainExecutor(this))
            UploadApi.client = builder.build()
        }
        val service = UploadApi.client.create(
            UploadService::class.java
        )
        val body = uploader.FileRequestBody()
        body.file = file
        val part: MultipartBody.Part = MultipartBody.Part.createFormData(
            "file",
            file.name, body
        )
        val id = "mid".toRequestBody(MultipartBody.FORM)
        val folder = "image".toRequestBody(MultipartBody.FORM)
        service.upload(part, id, folder).enqueue(UploadCallback(uploader))
        // onCompleted passes an empty id when none is returned, so displayImage uses the current
        // epoch second. isRead is true and cmd is null, so the picture is dispatched and
        // published.
        uploader.chatHolder = object : ChatMessageCallback {
            override fun onCompleted(msgId: String?, picUrl: String?) {
                if (picUrl != null) {
                    displayImage(
                        msgId ?: "", picUrl,
                        Date(), true, true,
                        "", null, false, 0
                    )
                }
            }
        }
    }

    /** Receives an uploaded picture's message id and URL. */
    interface ChatMessageCallback {
        fun onCompleted(msgId: String?, picUrl: String?)
    }

    /**
     * Sends the typed text as this user's live message; blank input is not sent. Its id is the send
     * time in epoch seconds, one more than the last one when two fall in one second (as
     * StartupTasks.sendMessage gives them).
     */
    override fun onSubmit(input: CharSequence?): Boolean {
        val text = input?.toString()?.trim() ?: return false
        if (text.isEmpty()) {
            return false
        }
        // Example: with lastMsgTime 1700000000 and a send at 1700000000.4 s, the id becomes
        // max(1700000000, 1700000001) = 1700000001.
        StartupTasks.lastMsgTime = maxOf(System.currentTimeMillis() / 1000, StartupTasks.lastMsgTime + 1)
        // isRead is true with the "msg_deliver" cmd, so displayText dispatches the message and
        // publishes it.
        displayText(
            StartupTasks.lastMsgTime.toString(), text, null, Date(), true, true,
            "msg_deliver", "user." + app.regionInfo.phone, false, 0
        )
        // Returning true tells MessageInput the text was accepted, so it clears the field.
        return true
    }

    /** Opens the photo picker; the chosen picture is uploaded by ChatResultCallback. */
    override fun onAddAttachments() {
        // Limits the picker to images only.
        imagePickerLauncher.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                .build()
        )
    }

    /** Typing closes the select layout, as picking a picture does; no typing state is sent. */
    override fun onStartTyping() {
        hideSelectLayout()
    }

    override fun onStopTyping() {
    }

    companion object {
        @JvmField
        var chatTitle: String? = null
        @JvmField
        var chatRoomId: String? = null
        @JvmField
        var memberId: String? = null
        /**
         * Set by onCreate, onStart and onResume, and cleared by onPause and onStop.
         * dispatchMessage uses it to decide whether to publish an answer now or leave it for
         * onResume.
         */
        @JvmField
        var isInForeground = false
    }
}
