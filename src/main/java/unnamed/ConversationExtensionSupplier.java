/*
 * One Function0 that does one of two jobs chosen by kind, casting owner to the type that job
 * needs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.obtetec.gettaxi.BaseRentFragment;

import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView;

public final class ConversationExtensionSupplier implements Function0 {
    public final int kind;
    public final Object owner;

    public ConversationExtensionSupplier(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs the view's x.a callback and returns Unit. Every other kind returns owner as
        // a BaseRentFragment, so a wrong owner type throws ClassCastException.
        switch (this.kind) {
            case 0:
                ConversationExtensionView view = (ConversationExtensionView) this.owner;
                view.x.a.invoke();
                return Unit.INSTANCE;
            default:
                return (BaseRentFragment) this.owner;
        }
    }
}
