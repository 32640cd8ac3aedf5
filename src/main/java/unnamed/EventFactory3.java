/*
 * Produces a value on demand from a captured source, with kind choosing the branch.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.ConversationKitEvent;
import zendesk.ui.android.conversation.header.ConversationHeaderView;

public final class EventFactory3
  implements Function0
{
  public final int kind;
  public final Object source;
  
  public EventFactory3(Object paramObject, int paramInt)
  {
    this.kind = paramInt;
    this.source = paramObject;
  }
  
  public final Object invoke()
  {
    switch (this.kind)
    {
    case 0: 
      return ConversationHeaderView.b((ConversationHeaderView)this.source);
    default: 
      zendesk.conversationkit.android.internal.e.e_2 localResult = (zendesk.conversationkit.android.internal.e.e_2)this.source;
      // The result's a field must hold an Outcome.Success whose value is a String, or the casts
      // throw ClassCastException.
      return new ConversationKitEvent.f((String)((Outcome.Success)localResult.a).value);
    }
  }
}
