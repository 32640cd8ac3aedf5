/*
 * Builds a new list serializer over one fixed element serializer each time it is invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ConversationKitProvider implements Function0 {

	@Override
	public final Object invoke() {
		return new ListSerializer<>(zendesk.conversationkit.android.model.l.a.a);
	}
}
