/*
 * Shows a support chat for one stream and topic, loading and sending messages through a chat API
 * client. When the view is created, the list and listeners are set up, then initSupportRoomAndLoad
 * fetches the support room info and the user's account, builds the API client and calls
 * fetchNewest. loadOlder prepends earlier pages, and sendMessage appends the sent message. All
 * three keep the shared messages list sorted by ascending id and hand the adapter a fresh copy of
 * it. The lateinit fields must be set by initSupportRoomAndLoad before any load or send can
 * succeed.
 */
package com.obtetec.gettaxi.rent.more

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obtetec.gettaxi.BaseRentFragment
import com.obtetec.gettaxi.bean.ZulipInfo
import com.obtetec.gettaxi.databinding.FragmentRentalMoreSupportChatBinding
import com.obtetec.gettaxi.rent.temp.ZulipHttpClient
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.ZulipMessage as ChatMessage
import unnamed.GetTaxiApplication
import unnamed.JsonHelper
import unnamed.LeftMessageBinding
import unnamed.RightMessageBinding
import unnamed.ZulipApi
import unnamed.ZulipApiFactory
import unnamed.viewBinding

class RentalMoreSupportChatFragment : BaseRentFragment() {
    private val binding by viewBinding(FragmentRentalMoreSupportChatBinding::class.java) { }

    /**
     * Kept in ascending id order, so the first element is the oldest and the last is the newest.
     * loadOlder reads the oldest id from it, and the scroll calls read the newest index.
     */
    private val messages = mutableListOf<ChatMessage>()
    /**
     * True only while a loadOlder request is running, so repeated calls do not start overlapping
     * page loads.
     */
    var loadingOlder = false

    /**
     * These four fields are assigned only in initSupportRoomAndLoad. Reading them earlier throws
     * UninitializedPropertyAccessException, which the callers' catch blocks turn into an error
     * dialog or a log entry.
     */
    private lateinit var zulipApi: ZulipApi
    private lateinit var zulipInfo: ZulipInfo
    private lateinit var adapter: MessageAdapter
    private lateinit var selfEmail: String

    override val enabled: Boolean?
        get() = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.progress.visibility = View.VISIBLE

        // With stackFromEnd, a short conversation sits at the bottom of the list, next to the
        // input, as chats usually do.
        val layoutManager = LinearLayoutManager(requireContext()).apply {
            stackFromEnd = true
        }
        binding.messageList.layoutManager = layoutManager

        binding.actionButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        adapter = MessageAdapter()
        binding.messageList.adapter = adapter
        // The scroll listener receives this fragment, and loadOlder is public so it can be called
        // from outside.
        binding.messageList.addOnScrollListener(LoadOlderScrollListener(this))

        binding.sendButton.setOnClickListener(RentalMoreSupportChatSendClickListener(binding, this))

        initSupportRoomAndLoad()
    }

    private fun initSupportRoomAndLoad() {
        launchWithLoading {
            try {
                // If no support info comes back, the coroutine ends silently, leaving zulipInfo
                // and zulipApi unset and the list empty.
                val info = ZulipHttpClient.getZulipSupportInfo(GetTaxiApplication.instance.accessToken) ?: return@launchWithLoading
                zulipInfo = info
                val userInfo = ZulipHttpClient.getZulipUserInfo(accessToken = GetTaxiApplication.instance.accessToken)
                // A null user info throws IllegalStateException with this message, which the catch
                // below shows in the dialog.
                checkNotNull(userInfo) { "getZulipUserInfo failed" }

                selfEmail = userInfo.zulipAccount
                zulipApi = ZulipApiFactory.create(zulipInfo, selfEmail)

                // Set before the first list is submitted, so getItemViewType already knows which
                // messages are the user's own.
                adapter.selfEmail = selfEmail
                fetchNewest()
            } catch (e: Exception) {
                e.printStackTrace()
                showConfirmDialog(message = "初始化客服聊天室失敗：${e.message ?: "unknown error"}")
            }
        }
    }

    private fun fetchNewest() {
        launchWithLoading {
            try {
                val response = zulipApi.getMessages(
                    narrow = buildFilterJson(streamName = zulipInfo.zulipStreamName, topicName = zulipInfo.zulipTopicName),
                    anchor = "newest",
                    numBefore = 50,
                    numAfter = 0,
                )

                // Sorting keeps the ascending-id order of messages, whatever order the server
                // returns.
                val sorted = response.messages.sortedBy { it.id }

                // The list is replaced, not merged, so any older pages loaded earlier are dropped
                // on refresh.
                messages.clear()
                messages.addAll(sorted)

                adapter.submitList(messages.toList())

                // Skips the scroll on an empty list, where messages.size - 1 would be -1.
                if (messages.isNotEmpty()) {
                    binding.messageList.scrollToPosition(messages.size - 1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showConfirmDialog(message = "讀取訊息失敗：${e.message ?: "unknown error"}")
            }
        }
    }

    fun loadOlder() {
        launchWithLoading {
            // Nothing to page from until fetchNewest has filled the list, because the anchor is
            // the oldest loaded id.
            if (messages.isEmpty()) return@launchWithLoading
            if (loadingOlder) return@launchWithLoading

            loadingOlder = true

            try {
                val oldestMessageId = messages.first().id

                val response = zulipApi.getMessages(
                    narrow = buildFilterJson(streamName = zulipInfo.zulipStreamName, topicName = zulipInfo.zulipTopicName),
                    anchor = oldestMessageId.toString(),
                    numBefore = 50,
                    numAfter = 0,
                )

                // The anchor message may come back in the response, so only ids strictly below it
                // are kept. Example: if the oldest id is 100 and the response holds 60 to 100, ids
                // 60 to 99 are prepended.
                val olderMessages = response.messages.filter { it.id < oldestMessageId }.sortedBy { it.id }

                if (olderMessages.isNotEmpty()) {
                    messages.addAll(0, olderMessages)
                    adapter.itemCount
                    adapter.submitList(messages.toList())
                    val addedCount = olderMessages.size
                    val layoutManager = binding.messageList.layoutManager as LinearLayoutManager
                    val firstVisible = layoutManager.findFirstVisibleItemPosition()
                    // Shifts the scroll position by the number of prepended items. Example: if
                    // item 3 was first visible and 20 older messages were added, the list scrolls
                    // to position 23.
                    binding.messageList.scrollToPosition(addedCount + firstVisible)
                }
            } catch (e: Exception) {
                // Failures here are only logged, with no dialog, unlike the other loads.
                e.printStackTrace()
            } finally {
                // Reset even on failure, so a failed page does not block later attempts.
                loadingOlder = false
            }
        }
    }

    fun sendMessage(content: String) {
        launchWithLoading {
            try {
                val result = zulipApi.sendStreamMessage(
                    type = "stream",
                    to = zulipInfo.zulipStreamId,
                    topic = zulipInfo.zulipTopicName,
                    content = content,
                )

                // With zero messages before and after, this asks only for the anchor, which is the
                // message just sent. If the server returned no id, the anchor falls back to
                // "newest".
                val latestResponse = zulipApi.getMessages(
                    narrow = buildFilterJson(streamName = zulipInfo.zulipStreamName, topicName = zulipInfo.zulipTopicName),
                    anchor = result.messageId?.toString() ?: "newest",
                    numBefore = 0,
                    numAfter = 0,
                )

                val newMessage = latestResponse.messages.firstOrNull()

                if (newMessage != null) {
                    messages.add(newMessage)
                } else {
                    // Fallback entry when the re-fetch returns nothing. Its id falls back to the
                    // current epoch milliseconds if the server gave none, and its timestamp is in
                    // seconds to match TimeFormatter.
                    messages.add(
                        ChatMessage(
                            id = result.messageId ?: System.currentTimeMillis(),
                            timestamp = System.currentTimeMillis() / 1000,
                            sender = selfEmail,
                            content = content,
                        ),
                    )
                }

                // Re-sorting restores the ascending-id order after the append, whichever id the
                // new entry received.
                messages.sortBy { it.id }
                adapter.submitList(messages.toList())
                binding.messageList.scrollToPosition(messages.size - 1)
            } catch (e: Exception) {
                e.printStackTrace()
                showConfirmDialog(message = "送出失敗：${e.message ?: "unknown error"}")
            }
        }
    }

    companion object {
        /**
         * Builds the stream-and-topic filter as a list of two operator/operand maps, serialised by
         * JsonHelper. Every getMessages call here uses it, so all loads are restricted to the same
         * topic.
         */
        private fun buildFilterJson(streamName: String, topicName: String): String {
            return JsonHelper().toJson(
                listOf(
                    mapOf("operator" to "stream", "operand" to streamName),
                    mapOf("operator" to "topic", "operand" to topicName),
                ),
            )
        }
    }

    /**
     * Splits messages into two view types by comparing each sender with selfEmail. DiffUtil
     * updates only the rows whose id or contents changed.
     */
    class MessageAdapter : ListAdapter<ChatMessage, RecyclerView.ViewHolder>(diffCallback) {
        /**
         * While this is empty, a message shows on the right only if its sender is also empty.
         * Otherwise it shows on the left.
         */
        var selfEmail: String = ""

        override fun getItemViewType(position: Int): Int {
            // The values 1 and 0 must match the checks in onCreateViewHolder, which picks the
            // right or left layout from them.
            return if (getItem(position).sender == selfEmail) {
                1 // right
            } else {
                0 // left
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)

            when (holder) {
                is SentViewHolder -> {
                    val binding = holder.binding
                    // Content is rendered as HTML, then trimmed to drop the leading and trailing
                    // whitespace that block tags leave behind.
                    binding.rightText.text = Html.fromHtml(item.content, Html.FROM_HTML_MODE_LEGACY).trim()
                    binding.time.text = TimeFormatter.formatTime(item.timestamp)
                }
                is ReceivedViewHolder -> {
                    val binding = holder.binding
                    binding.leftText.text = Html.fromHtml(item.content, Html.FROM_HTML_MODE_LEGACY).trim()
                    binding.time.text = TimeFormatter.formatTime(item.timestamp)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == 1) {
                val binding = RightMessageBinding.inflate(inflater, parent, false)
                SentViewHolder(binding)
            } else {
                val binding = LeftMessageBinding.inflate(inflater, parent, false)
                ReceivedViewHolder(binding)
            }
        }

        companion object {
            private val diffCallback = object : DiffUtil.ItemCallback<ChatMessage>() {
                // Identity is the message id. Contents compare sender, content and timestamp, so a
                // re-fetched message with the same id and edited text is rebound.
                override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
                    return oldItem.sender == newItem.sender &&
                        oldItem.content == newItem.content &&
                        oldItem.timestamp == newItem.timestamp
                }
            }
        }

        class SentViewHolder(val binding: RightMessageBinding) : RecyclerView.ViewHolder(binding.root)
        class ReceivedViewHolder(val binding: LeftMessageBinding) : RecyclerView.ViewHolder(binding.root)

        private object TimeFormatter {
            // Timestamps are in seconds.
            fun formatTime(timestamp: Long): String {
                // A new formatter is built on each call, so no formatter instance is shared.
                // Example: a timestamp of 3600 becomes 3,600,000 ms, which shows as "01:00" when
                // the default zone is UTC.
                val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                return sdf.format(Date(timestamp * 1000))
            }
        }
    }
}
