/*
 * Deferred callback that, when invoked, calls v on the stored MessageLogView with the stored count
 * and true, then sets its G field to true and returns Unit. The view call comes before the field
 * is set.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;

public final class MessageLogUpdater implements Function0 {

    public final MessageLogView messageLogView;
    public final int newItems;

    public MessageLogUpdater(int i, MessageLogView messageLogView) {
        this.messageLogView = messageLogView;
        this.newItems = i;
    }

    @Override
    public final Object invoke() {
        int i = MessageLogView.I;
        MessageLogView messageLogView = this.messageLogView;
        messageLogView.v(this.newItems, true);
        messageLogView.G = true;
        return Unit.INSTANCE;
    }
}
