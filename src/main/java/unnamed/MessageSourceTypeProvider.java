/*
 * Kotlin no-argument function that returns, on every call, whatever MessageSourceType.a() returns.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.model.MessageSourceType;

public final class MessageSourceTypeProvider implements Function0 {

    @Override
    public final Object invoke() {
        return MessageSourceType.a();
    }
}
