/*
 * Supplies a RecyclerView adapter for a chat message list, built on DelegationAdapter, which hands
 * each ChatItem to one of nine view delegates through a DelegatesManager. The companion object
 * doubles as the DiffUtil item callback, so list updates are diffed by the rules in
 * areItemsTheSame and areContentsTheSame. Text and image messages count as the same item only when
 * their j values match and, if both old and new carry a postback action, that action is also
 * equal. diffPostbacks and findPostback pull out the first postback action from each message's
 * actions for that check.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import zendesk.conversationkit.android.model.MessageAction
import zendesk.conversationkit.android.model.MessageActionType
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageType

/**
 * The primary constructor is private, so outside code can only build the adapter through the
 * no-argument constructor below. The delegates stay readable as public properties.
 */
class MessageListAdapter private constructor(
    val textMessageDelegate: TextMessageDelegate,
    val messagesDividerDelegate: MessagesDividerDelegate,
    val messageLoadMoreDelegate: MessageLoadMoreDelegate,
    val quickReplyDelegate: QuickReplyDelegate,
    val typingIndicatorDelegate: TypingIndicatorDelegate,
    val fileMessageDelegate: FileMessageDelegate,
    val imageMessageDelegate: ImageMessageDelegate,
    val formMessageDelegate: FormMessageDelegate,
    val carouselDelegate: CarouselDelegate
) : DelegationAdapter<ChatItem>(
    MessageDiffCallback,
    DelegatesManager(
        formMessageDelegate,
        fileMessageDelegate,
        textMessageDelegate,
        messagesDividerDelegate,
        typingIndicatorDelegate,
        messageLoadMoreDelegate,
        quickReplyDelegate,
        imageMessageDelegate,
        carouselDelegate
    )
) {

    // Builds every delegate with the default listeners and the default theme.
    constructor() : this(
        TextMessageDelegate(
            MessagingListeners.onFailedMessageClicked,
            UriClickListener,
            WebViewUriHandler,
            MessagingTheme.DEFAULT,
            MessagingListeners.onCopyText,
            MessagingListeners.onSendPostbackMessage
        ),
        MessagesDividerDelegate(MessagingTheme.DEFAULT),
        MessageLoadMoreDelegate(),
        QuickReplyDelegate(MessagingListeners.onOptionSelected, MessagingTheme.DEFAULT),
        TypingIndicatorDelegate(MessagingTheme.DEFAULT),
        FileMessageDelegate(
            MessagingListeners.onFailedMessageClicked,
            UriClickListener,
            MessagingListeners.onFileAttachmentClicked,
            MessagingTheme.DEFAULT
        ),
        ImageMessageDelegate(
            UriClickListener,
            WebViewUriHandler,
            MessagingTheme.DEFAULT,
            MessagingListeners.onSendPostbackMessage,
            MessagingListeners.onFailedMessageClicked
        ),
        FormMessageDelegate(
            MessagingListeners.onFormCompleted,
            MessagingListeners.onFormFocusChangedListener,
            MessagingListeners.onFormDisplayedFieldsChanged,
            HashMap(),
            MessagingTheme.DEFAULT
        ),
        CarouselDelegate(MessagingListeners.onCarouselAction, MessagingTheme.DEFAULT)
    )

    /**
     * The companion object can be handed to the superclass constructor because it exists before
     * any adapter instance does.
     */
    companion object MessageDiffCallback : DiffUtil.ItemCallback<ChatItem>() {

        // Holds the first postback action found in the old and new content, plus a flag for each
        // saying whether one was found.
        data class PostbackDiffData(
            val isOldPostbackMessageAction: Boolean,
            val isNewPostbackMessageAction: Boolean,
            val oldPostbackMessageAction: MessageAction.Postback?,
            val newPostbackMessageAction: MessageAction.Postback?
        )

        // The when needs no else branch because the compiler accepts it as covering every ChatItem
        // case. A ChatItem only matches a new item of the same kind.
        override fun areItemsTheSame(oldItem: ChatItem, newItem: ChatItem): Boolean = when (oldItem) {
            is ChatItem.LoadMore -> {
                // A LoadMore row is identified by its id alone.
                newItem is ChatItem.LoadMore && oldItem.id == newItem.id
            }
            is ChatItem.MessagesDivider -> {
                // Dividers are matched by their text, so two dividers with the same text are
                // treated as one item.
                newItem is ChatItem.MessagesDivider && oldItem.text == newItem.text
            }
            is ChatItem.TextMessageContainer -> {
                // A text container whose content type is not TEXT never matches, not even an
                // identical item, so DiffUtil treats it as removed and inserted rather than
                // changed.
                if (newItem !is ChatItem.TextMessageContainer ||
                    oldItem.message.content.type != MessageType.TEXT ||
                    newItem.message.content.type != MessageType.TEXT
                ) {
                    false
                } else {
                    val postbackDiffData = diffPostbacks(oldItem.message.content, newItem.message.content, true)
                    // When both messages carry a postback action, the action has to be unchanged too
                    if (postbackDiffData.isNewPostbackMessageAction && postbackDiffData.isOldPostbackMessageAction) {
                        oldItem.message.j == newItem.message.j &&
                                postbackDiffData.newPostbackMessageAction == postbackDiffData.oldPostbackMessageAction
                    } else {
                        oldItem.message.j == newItem.message.j
                    }
                }
            }
            is ChatItem.ImageMessageContainer -> {
                // Image containers follow the same rule as text: the content type must be IMAGE on
                // both sides, or the result is false.
                if (newItem !is ChatItem.ImageMessageContainer ||
                    oldItem.message.content.type != MessageType.IMAGE ||
                    newItem.message.content.type != MessageType.IMAGE
                ) {
                    false
                } else {
                    val postbackDiffData = diffPostbacks(oldItem.message.content, newItem.message.content, false)
                    // If only one side has a postback, the j values decide alone. For example, an
                    // old image with no actions and a new one with a postback and the same j still
                    // match.
                    if (postbackDiffData.isNewPostbackMessageAction && postbackDiffData.isOldPostbackMessageAction) {
                        oldItem.message.j == newItem.message.j &&
                                postbackDiffData.newPostbackMessageAction == postbackDiffData.oldPostbackMessageAction
                    } else {
                        oldItem.message.j == newItem.message.j
                    }
                }
            }
            is ChatItem.MessageContainer -> {
                // The result depends only on j; content changes are left for areContentsTheSame.
                newItem is ChatItem.MessageContainer &&
                        oldItem.message.j == newItem.message.j
            }
            is ChatItem.CarouselContainer -> {
                newItem is ChatItem.CarouselContainer &&
                        oldItem.message.j == newItem.message.j
            }
            is ChatItem.FileMessageContainer -> {
                newItem is ChatItem.FileMessageContainer &&
                        oldItem.message.j == newItem.message.j
            }
            is ChatItem.FormMessageContainer -> {
                newItem is ChatItem.FormMessageContainer &&
                        oldItem.message.j == newItem.message.j
            }
            is ChatItem.QuickReply -> {
                // Quick replies are matched by comparing the whole replies value.
                newItem is ChatItem.QuickReply &&
                        oldItem.replies == newItem.replies
            }
            is ChatItem.TypingIndicatorContainer -> {
                // A typing indicator is the same item only while both avatarUrl and authorLabel
                // are unchanged.
                newItem is ChatItem.TypingIndicatorContainer &&
                        oldItem.avatarUrl == newItem.avatarUrl &&
                        oldItem.authorLabel == newItem.authorLabel
            }
        }

        // Uses ChatItem equality, so whether a row is rebound depends on how each ChatItem type
        // defines equals.
        override fun areContentsTheSame(oldItem: ChatItem, newItem: ChatItem): Boolean =
            oldItem == newItem

        // isText picks the cast. Callers must pass two contents of the matching kind, since an as
        // cast on the wrong kind throws ClassCastException. areItemsTheSame checks the content
        // types before calling.
        fun diffPostbacks(
            oldContent: MessageContent,
            newContent: MessageContent,
            isText: Boolean
        ): PostbackDiffData = if (isText) {
            val newPostback = findPostback((newContent as MessageContent.Text).actions)
            val oldText = oldContent as MessageContent.Text
            val oldPostback = findPostback(oldText.actions)
            PostbackDiffData(oldPostback != null, newPostback != null, oldPostback, newPostback)
        } else {
            val newPostback = findPostback((newContent as MessageContent.Image).actions)
            val oldImage = oldContent as MessageContent.Image
            val oldPostback = findPostback(oldImage.actions)
            PostbackDiffData(oldPostback != null, newPostback != null, oldPostback, newPostback)
        }

        // A null actions list, or one with no POSTBACK-typed action, gives null. Only the first
        // match counts: for actions [Link, Postback(a), Postback(b)] the result is Postback(a),
        // and b is never compared.
        private fun findPostback(actions: List<MessageAction>?): MessageAction.Postback? =
            actions?.find { it.type == MessageActionType.POSTBACK } as MessageAction.Postback?

    }

}
