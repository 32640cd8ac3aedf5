/*
 * ClassToken subclass with its type argument fixed to ArrayList of ChatItem.
 */
package unnamed;

import com.obtetec.gettaxi.chatting.item.ChatItem;

import java.util.ArrayList;

class ChatItemListTypeC extends ClassToken<ArrayList<ChatItem>> {
    public ChatItemListTypeC() {
    }
}
