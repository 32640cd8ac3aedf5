/*
 * Kotlin no-argument callback that sends a back press through the OnBackPressedDispatcher of the
 * fragment's activity and returns Unit. requireActivity throws if the fragment is no longer
 * attached.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zendesk.messaging.android.internal.conversationslistscreen.ConversationListFragment;

public final class ConversationListBackCallback implements Function0 {
    public final ConversationListFragment fragment;

    public ConversationListBackCallback(ConversationListFragment conversationListFragment) {
        this.fragment = conversationListFragment;
    }

    @Override
    public final Object invoke() {
        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        return Unit.INSTANCE;
    }
}
