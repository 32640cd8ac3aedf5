/*
 * Returns Unit.INSTANCE on each call after reading the static K field of ConversationHeaderView.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zendesk.ui.android.conversation.header.ConversationHeaderView;

public final class UnitFunction2 implements Function0 {
   @Override
   public final Object invoke() {
      int k = ConversationHeaderView.K;
      return Unit.INSTANCE;
   }
}
