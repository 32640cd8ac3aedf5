/*
 * Function0 whose result depends on the kind set at construction: 0 logs a message and returns
 * Unit, 1 returns Boolean.TRUE, and any other value returns a new DefaultResult.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zendesk.logger.Logger;

public final class CallbackByKind implements Function0 {
    public CallbackByKind(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0:
                Logger.f("ArticleContentRendering", "onRetryButtonClicked == null");
                return Unit.a;
            case 1: {
                float value = androidx.compose.foundation.gestures.e.a;
                return Boolean.TRUE;
            }
            default:
                return new DefaultResult();
        }
    }

    public final int kind;
}
