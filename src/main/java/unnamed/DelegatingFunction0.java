/*
 * No-argument function whose behavior is picked by kind: 0 fetches from a paging source
 * initializer and returns that result, and any other kind invokes target.c.a on an image viewer
 * and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zendesk.ui.android.conversation.imagerviewer.ImageViewerView;

public final class DelegatingFunction0 implements Function0 {
    public final int kind;
    public final Object target;

    public DelegatingFunction0(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((PagingSourceInitializer) this.target).fetch();
            default:
                ((ImageViewerView) this.target).c.a.invoke();
                return Unit.INSTANCE;
        }
    }
}
