/*
 * Function0 that builds a ConversationKitEvent.x from the cause held by the wrapped object's a
 * field.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.ConversationKitEvent;

public final class ConversationKitEventFactory implements Function0 {
  public final zendesk.conversationkit.android.internal.e.y userRevoked;

  public ConversationKitEventFactory(zendesk.conversationkit.android.internal.e.y userRevoked) {
    this.userRevoked = userRevoked;
  }

  @Override
  public final Object invoke() {
    // a must hold a Result2.Failure when invoke runs, otherwise the cast throws
    // ClassCastException.
    return new ConversationKitEvent.x(((Result2.Failure) userRevoked.a).cause);
  }
}
