/*
 * No-argument callback whose behavior depends on kind. Kind 0 logs that the back-button handler is
 * null and returns Unit; any other value returns a new Date for the current time.
 */
package unnamed;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zendesk.logger.Logger;

public final class ConversationCallbackFunction implements Function0
{
    public final int kind;

    public ConversationCallbackFunction(int k) { kind = k; }

    @Override
    public final Object invoke()
    {
        switch (kind)
        {
            case 0:
                Logger.f("ConversationExtensionRendering", "onBackButtonClicked == null");
                return Unit.INSTANCE;
            default:
                return new Date();
        }
    }
}
