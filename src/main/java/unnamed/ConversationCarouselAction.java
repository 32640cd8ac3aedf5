/*
 * Callback that, when invoked, computes the carousel state's last item index and passes it with
 * the stored scope provider, state and focus requester to
 * zendesk.ui.android.conversation.carousel.a.a, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConversationCarouselAction implements Function0 {
    public final CoroutineScopeProvider conversation;
    public final ComposeState carouselState;
    public final androidx.compose.ui.focus.d focusRequester;

    public ConversationCarouselAction(CoroutineScopeProvider conversation, ComposeState composeState, androidx.compose.ui.focus.d dVar) {
        this.conversation = conversation;
        this.carouselState = composeState;
        this.focusRequester = dVar;
    }

    @Override
    public final Object invoke() {
        ComposeState carouselState = this.carouselState;
        // Item count minus one, so zero items gives -1, which is passed on unchanged.
        int lastIndex = carouselState.getItemCount() - 1;
        zendesk.ui.android.conversation.carousel.a.a(this.conversation, carouselState, lastIndex, this.focusRequester);
        return Unit.INSTANCE;
    }
}
