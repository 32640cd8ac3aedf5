/*
 * Fallback callback whose result depends on kind. Kinds 0 and 1 each pass a tag and a message
 * about a null rendering callback to Logger.f and return Unit. Any other kind returns
 * androidx.compose.runtime.f.d called with false.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zendesk.logger.Logger;
import zendesk.ui.android.conversation.composer.MessageComposerView;

public final class RenderingDefaultsCallback implements Function0 {
    public final int kind;

    public RenderingDefaultsCallback(int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Logger.f("UnreadMessagesRendering", "UnreadMessagesRendering#onViewDismissed == null");
                return Unit.INSTANCE;
            case 1:
                Logger.f("ConversationExtensionRendering", "onWebViewError == null");
                return Unit.INSTANCE;
            // Covers every kind except 0 and 1, negatives included.
            default:
                int unused = MessageComposerView.y;
                return androidx.compose.runtime.f.d(Boolean.FALSE);
        }
    }
}
