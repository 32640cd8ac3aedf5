/*
 * A no-argument callback that only reads ConversationScreenView.C and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView;

public final class ConversationScreenRefresher implements Function0 {

	@Override
	public final Object invoke() {
		int i = ConversationScreenView.C;
		return Unit.INSTANCE;
	}
}
