/*
 * Function that reads ConversationHeaderView.K and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zendesk.ui.android.conversation.header.ConversationHeaderView;

public final class UnitSupplier3 implements Function0 {
    @Override
    public final Object invoke() {
        int i = ConversationHeaderView.K;
        return Unit.INSTANCE;
    }
}
