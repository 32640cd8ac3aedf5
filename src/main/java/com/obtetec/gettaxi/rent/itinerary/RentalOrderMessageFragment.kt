/*
 * Shows the chat thread of a rental order, held in one Zulip stream and topic, and lets the user
 * post to it. Once the view exists, a collector watches the parent view model's zulipInfo while
 * the fragment is resumed. That collector fills zulipInfo, selfEmail, zulipApi and messageAdapter,
 * then calls fetchMessages. fetchMessages and sendMessage depend on those lateinit fields. If they
 * run before the fields are set, the access throws inside their try blocks, and the catch only
 * logs it.
 */
package com.obtetec.gettaxi.rent.itinerary

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.obtetec.gettaxi.BaseRentFragment
import com.obtetec.gettaxi.bean.ZulipInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.reflect.jvm.isAccessible
import unnamed.FragmentRentalOrderMessageBinding
import unnamed.JsonHelper
import unnamed.LeftMessageBinding
import unnamed.RightMessageBinding
import unnamed.ZulipApi
import unnamed.ZulipMessage
import unnamed.stateFlowOf as propertyFlow
import unnamed.viewBinding

class RentalOrderMessageFragment : BaseRentFragment() {

    /**
     * Scoped to the parent fragment, so this child reads the same view model instance the parent
     * holds.
     */
    private val itineraryViewModel by viewModels<RentalItineraryFragment.ItineraryViewModel>({ requireParentFragment() })
    lateinit var zulipInfo: ZulipInfo

    lateinit var zulipApi: ZulipApi
    val binding by viewBinding(FragmentRentalOrderMessageBinding::class.java, BindingReleaser)

    lateinit var messageAdapter: MessageAdapter
    lateinit var selfEmail: String

    override val enabled: Boolean?
        get() = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        launchRepeatResumed {
            // The property reference is made accessible so the reflective reads behind the flow do
            // not fail on visibility.
            val zulipInfoProperty = itineraryViewModel::zulipInfo
            zulipInfoProperty.isAccessible = true
            propertyFlow(zulipInfoProperty).collect(ZulipInfoCollector(this@RentalOrderMessageFragment))
        }

        binding.sendButton.setOnClickListener(RentalOrderMessageSendClickListener(this))
    }

    suspend fun fetchMessages() {
        try {
            val narrow = listOf(
                mapOf("operator" to "stream", "operand" to zulipInfo.zulipStreamName),
                mapOf("operator" to "topic", "operand" to zulipInfo.zulipTopicName)
            )
            val narrowJson = JsonHelper().toJson(narrow)
            // Requests up to 50 messages ending at the newest and none after it, so the list holds
            // the latest slice of the topic.
            val response = zulipApi.getMessages(narrowJson!!, anchor = "newest", numBefore = 50, numAfter = 0)
            messageAdapter.submitMessages(response.messages)
            // Jumps to the last row, for example position 49 when 50 messages arrive.
            binding.messageList.scrollToPosition(response.messages.size - 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun sendMessage(content: String) {
        try {
            zulipApi.sendStreamMessage(
                type = "stream",
                to = zulipInfo.zulipStreamId,
                topic = zulipInfo.zulipTopicName,
                content = content
            )
            // Runs as a separate coroutine after a successful post. A failing refetch is only
            // logged by fetchMessages and never reaches the dialog below.
            launchStarted {
                fetchMessages()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Only failures of the post itself reach here. The dialog uses the exception text, or
            // "unknown error" when it has none.
            showConfirmDialog(message = "送出失敗：${e.message ?: "unknown error"}")
        }
    }

    class MessageAdapter(val selfEmail: String) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class SelfMessageViewHolder(val binding: RightMessageBinding) :
            RecyclerView.ViewHolder(binding.root)

        inner class OtherMessageViewHolder(val binding: LeftMessageBinding) :
            RecyclerView.ViewHolder(binding.root)

        private val messages = ArrayList<ZulipMessage>()

        /**
         * Replaces the whole list rather than appending, so every rebind shows exactly the last
         * fetched page.
         */
        fun submitMessages(data: List<ZulipMessage>) {
            messages.clear()
            messages.addAll(data)
            notifyDataSetChanged()
        }

        // 1 marks messages sent by the current user
        override fun getItemViewType(position: Int): Int {
            // Exact string match on the sender; any other sender, including a differently cased
            // address, gets type 0.
            return if (messages[position].sender == selfEmail) 1 else 0
        }

        override fun getItemCount(): Int {
            return messages.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // Type 1 gets the right-side layout; every other type falls to the left-side layout.
            return if (viewType == 1) {
                val binding = RightMessageBinding.inflate(layoutInflater, parent, false)
                SelfMessageViewHolder(binding)
            } else {
                val binding = LeftMessageBinding.inflate(layoutInflater, parent, false)
                OtherMessageViewHolder(binding)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val message = messages[position]
            when (holder) {
                is SelfMessageViewHolder -> {
                    // The content is HTML; it is rendered to styled text, and trim drops the
                    // leading and trailing whitespace the rendering can add.
                    holder.binding.rightText.text = message.content.parseHtml().trim()
                    holder.binding.time.text = message.timestamp.formatTime()
                }

                is OtherMessageViewHolder -> {
                    holder.binding.leftText.text = message.content.parseHtml().trim()
                    holder.binding.time.text = message.timestamp.formatTime()
                }
            }
        }

        companion object {

            private fun Long.formatTime(): String {
                // A new formatter is made on each call, so no non-thread-safe instance is shared.
                // The time uses the device's default zone.
                val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                // The timestamp is in seconds. For example, 3600 becomes 3,600,000 ms, which is
                // one hour after the epoch shown in local time.
                return sdf.format(Date(this * 1000))
            }

            @Suppress("NOTHING_TO_INLINE")
            private inline fun String.parseHtml(): Spanned {
                return Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
            }
        }
    }
}
