/*
 * Function0 that logs that the close-button handler is missing and returns Unit, so it can stand
 * in for a Kotlin unit-returning lambda.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zendesk.logger.Logger;

public final class ConversationCloseLogger implements Function0 {
    @Override
    public final Object invoke() {
        Logger.f("ConversationExtensionRendering", "onCloseButtonClicked == null");
        return Unit.INSTANCE;
    }
}
