/*
 * Shows stored chat rooms for one of two list kinds (2 when isBook, 1 otherwise), sorted with
 * ChatRoomComparator, and rebinds them after activity result 6 or refreshChatRoom. When there is a
 * current work, onCreateView asks MqttTopicTask for room topics. RoomInfoCallback then stores the
 * topics, subscribes to them and starts ChatAnswerTask. A booking-state fetch also starts on each
 * onCreateView. chatRoomList must be loaded and sorted before setupRecyclerView, and
 * chatRoomAdapter exists only if that first load found rooms.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.chatting.item.ChatRoomInfoItem
import org.json.JSONException
import java.util.concurrent.Executors

class ChatRoomFragment : BaseTaxiFragment() {
    private lateinit var binding: ChatRoomBinding
    var fromChatRoom = false
    lateinit var chatRoomList: ArrayList<ChatRoomInfoItem>
    private lateinit var chatRoomAdapter: ChatRoomAdapter
    /**
     * Picks the ChatStorage list kind (true gives 2, false gives 1) at every reload.
     */
    var isBook = false
    private var wid: String = ""
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 6 reloads, sorts and rebinds in the same order refreshChatRoom uses, so the
        // list reflects what changed while the other screen was open.
        if (requestCode == 6) {
            chatRoomList = ChatStorage.getChatRoomInfoList(if (isBook) 2 else 1)
            sortChatRoomList()
            chatRoomAdapter.setItems(chatRoomList)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding must exist before setupRecyclerView and the returned root view.
        binding = ChatRoomBinding.inflate(inflater)
        binding.recyclerView.setOnItemClickListener(ItemClickListener(this))
        // Falls back to one hour when no expiry is configured
        val expireSeconds = app.regionInfo.chatTimeout
        // The expiry is set before any list is read below.
        ChatStorage.expireSeconds =
            if (expireSeconds != null) expireSeconds.toInt() else 3600
        // With no arguments the defaults stay: list kind 1, fromChatRoom false, wid empty.
        if (arguments != null) {
            fromChatRoom = requireArguments().getBoolean("fromChatRoom")
            wid = requireArguments().getString("wid", "")
            isBook = requireArguments().getBoolean("isBook")
        }
        // Sorting before setupRecyclerView means the adapter is built from the ordered list.
        chatRoomList = ChatStorage.getChatRoomInfoList(if (isBook) 2 else 1)
        sortChatRoomList()
        setupRecyclerView()
        val work = app.currentWork
        val workId = work?.workId
        // No room is requested without a current work or when its workId is null or empty.
        if (work != null && workId != null && workId.isNotEmpty()) {
            // Example: carNo5 "12345" and carId "A7" give "12345 | " + car_coming_car_no text +
            // "A7"; a diversified car drops the "12345 | " prefix.
            val carInfo: StringBuilder = StringBuilder()
            // Comparing with true sends a null isDiversified to the else branch.
            if (work.carInfo.isDiversified == true) {
                carInfo.append(app.getString(R.string.car_coming_car_no))
                    .append(work.carInfo.carId)
            } else {
                carInfo.append(work.carInfo.carNo5)
                    .append(" | ")
                    .append(app.getString(R.string.car_coming_car_no))
                    .append(work.carInfo.carId)
            }
            // bookingId and phone are passed empty from here.
            requestRoomInfo(
                workId, "", work.carInfo.mid,
                "", work.dispatchState.origAddr, work.dispatchState.destAddr, carInfo.toString()
            )
        }
        // Each call uses a new single-thread executor; results go to workLoadListener.
        val orderLoader = BookingStateFetchTask(app, workLoadListener)
        orderLoader.executeOnExecutor(
            Executors.newSingleThreadExecutor(),
            BookingStateFetchTask.OrderQuery(app.getString(R.string.appTypeNew), app.regionInfo.phone)
        )
        return binding.root
    }

    /**
     * Property initializers run at construction, so both listeners exist before onCreateView uses
     * workLoadListener.
     */
    private val workLoadListener = WorkLoadListener(this)
    val chatRoomClickListener = ChatRoomClickListener(this)

    fun requestRoomInfo(
        wid: String?,
        bookingId: String,
        mid: String,
        phone: String,
        origAddr: String,
        destAddr: String,
        carInfo: String
    ) {
        // Fetches the room topics unless this mid is already among the room's publish list
        if (wid != null && ChatStorage.getPublishList(wid) == null ||
            wid != null && ChatStorage.getPublishList(wid) != null && !ChatStorage.getPublishList(wid)
                .contains(mid)
        ) {
            // A null wid skips the fetch but still reaches the booking-info check below.
            val requestCallback =
                RoomInfoCallback(wid, bookingId, phone, origAddr, destAddr, carInfo, mid, this)
            val topicNT = MqttTopicTask(app, requestCallback)
            topicNT.executeOnExecutor(
                Executors.newSingleThreadExecutor(),
                topicNT.TopicRequest(wid)
            )
        }
        // This update applies only to rooms that already exist. After a fetch, RoomInfoCallback
        // repeats the update once setupRoom has created the room.
        if (ChatStorage.getChatRoomInfo(wid) != null) {
            ChatStorage.updateBookingInfo(wid, bookingId, phone, origAddr, destAddr, carInfo)
        }
    }

    fun refreshChatRoom(wid: String) {
        // Reloads only when wid belongs to a room already shown. The break stops the scan after
        // the list has been replaced.
        for (info in chatRoomList) {
            if (info.get_wid() == wid) {
                chatRoomList = ChatStorage.getChatRoomInfoList(if (isBook) 2 else 1)
                sortChatRoomList()
                chatRoomAdapter.setItems(chatRoomList)
                break
            }
        }
    }

    /**
     * Carries the request values so the topic result is stored against the same wid and booking
     * data.
     */
    internal class RoomInfoCallback(
        private val wid: String,
        private val bookingId: String,
        private val phone: String,
        private val origAddr: String,
        private val destAddr: String,
        private val carInfo: String,
        private val mid: String,
        private val fragment: ChatRoomFragment
    ) : ResultCallback5<MqttTopicTask.TopicResponse> {
        override fun onResult(result: MqttTopicTask.TopicResponse) {
            StartupTasks.getInstance().subscribeCmdTopic()
            val publishTopics = result.publishTopics
            val subscribeTopics = result.subscribeTopics
            // setupRoom runs before updateBookingInfo, so the booking data is attached to a room
            // that now exists.
            ChatStorage.setupRoom(wid, publishTopics, subscribeTopics)
            ChatStorage.updateBookingInfo(wid, bookingId, phone, origAddr, destAddr, carInfo)
            // A null or empty subscribe list subscribes to nothing.
            if (subscribeTopics != null && subscribeTopics.size > 0) {
                for (topic in subscribeTopics) {
                    ChatMqttManager.getInstance().subscribe(topic)
                }
            }
            val answerT = try {
                // The mid gets a "mid." prefix, e.g. "42" becomes "mid.42". A JSONException is
                // rethrown unchecked.
                ChatAnswerTask(wid, "mid.$mid", ModeChangeListener(fragment))
            } catch (e: JSONException) {
                throw RuntimeException(e)
            }
            answerT.executeOnExecutor(Executors.newSingleThreadExecutor())
        }
    }

    fun setupRecyclerView() {
        // If the list is empty, no adapter is assigned and the empty view stays visible.
        if (chatRoomList.size > 0) {
            chatRoomAdapter = ChatRoomAdapter(activity, chatRoomList)
            binding.recyclerView.adapter = chatRoomAdapter
            binding.emptyView.visibility = View.GONE
        }
    }

    fun sortChatRoomList() {
        // Sorts in place, so chatRoomList keeps its identity for the adapter.
        chatRoomList.sortWith(ChatRoomComparator())
    }
}
