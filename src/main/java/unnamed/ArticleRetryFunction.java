/*
 * Kotlin no-argument function whose result depends on kind. Kind 0 logs a warning and returns
 * Unit, and any other value returns the serializer of MessageSourceType.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.model.MessageSourceType;
import zendesk.logger.Logger;

public final class ArticleRetryFunction implements Function0 {
    public final int kind;

    public ArticleRetryFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Only 0 is special. Every other int, negative ones included, takes the default branch.
        switch (this.kind) {
            case 0:
                Logger.f("ArticleViewerRendering", "onRetryButtonClicked == null");
                return Unit.INSTANCE;
            default:
                return MessageSourceType.Companion.serializer();
        }
    }
}
