/*
 * Function0 that returns the result of MessageStatus.Failure.a() on every call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.model.MessageStatus;

public final class FailureStatusProvider implements Function0 {
    @Override
    public final Object invoke() {
        return MessageStatus.Failure.a();
    }
}
