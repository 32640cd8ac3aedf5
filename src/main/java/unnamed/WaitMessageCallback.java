/*
 * Parses a JSON string into a CanMsgItem and replaces WaitMessageHolder.waitMessages with its
 * message list; a null string or a null parse result leaves the current list.
 */
package unnamed;

import com.obtetec.gettaxi.chatting.item.CanMsgItem;

public final class WaitMessageCallback implements ResultCallback5 {

    @Override
    public final void onResult(Object o) {
        String result = (String) o;
        if (result != null) {
            JsonHelper jsonHelper = new JsonHelper();
            CanMsgItem waitMessageItem = jsonHelper.fromJson(result, new ClassToken<>(CanMsgItem.class));
            if (waitMessageItem != null) {
                WaitMessageHolder.waitMessages = waitMessageItem.getMsgList();
            }
        }
    }
}
