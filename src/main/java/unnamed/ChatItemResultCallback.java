/*
 * Applies a text result to one chat message, in the UI and in storage. The row's text view and the
 * item get the new text, the holder is marked updated, and the adapter rebinds that position with
 * the item as payload. The stored copy is a JSON list of ChatItem in ChatStorage preferences under
 * the item's type; the entry whose msgId equals the item's id gets the new message, and the list
 * is written back.
 */
package unnamed;

import com.obtetec.gettaxi.chatting.item.ChatItem;

import java.util.ArrayList;

public final class ChatItemResultCallback implements ResultCallback5 {
    public final ChatItemHolder holder;
    public final ConversationMessage item;

    public ChatItemResultCallback(ChatItemHolder holder, ConversationMessage item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onResult(Object result) {
        String text = (String) result;
        // Null or empty text changes neither the view nor storage.
        if (text != null && text.length() > 0) {
            holder.messageText.setText(text);
            item.text = text;
            holder.setUpdated(true);
            holder.getBindingAdapter().notifyItemChanged(
                    holder.getBindingAdapterPosition(), item);

            final String cid = item.type;
            final String msgId = item.id;

            // Without a type there is no storage key, so only the on-screen copy is updated.
            if (cid != null) {
                JsonHelper jsonHelper = new JsonHelper();
                String str = ChatStorage.getPreferences().getString(cid, "");
                if (str != null) {
                    ArrayList<ChatItem> chatItems = jsonHelper.fromJson(str,
                            new ClassToken<>(new ChatStorage.ChatItemListTypeC().type));
                    if (chatItems != null) {
                        for (int i = 0; i < chatItems.size(); i++) {
                            ChatItem chatItem = chatItems.get(i);
                            // Only the first matching entry is changed and saved, then the loop
                            // stops; a null item id matches nothing.
                            if (msgId != null && msgId.equals(chatItem.getMsgId())) {
                                chatItem.getChat().setMessage(text);
                                chatItems.set(i, chatItem);
                                ChatStorage.saveChatItems(cid, chatItems);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}
