package unnamed;

import com.obtetec.gettaxi.chatting.item.ChatRxRingItem;

import java.util.ArrayList;

/**
 * The JSON type of a work's "ring_list": a list of chat ring items.
 */
public final class RingListTypeToken extends ClassToken<ArrayList<ChatRxRingItem>> {
}
