/*
 * Returns a serializer chosen by kind: 0 gives the AuthorType serializer, and any other value
 * gives a ListSerializer wrapping the serializer from i's Companion.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.model.AuthorType;

public final class SerializerProvider3 implements Function0 {
   public final int kind;

   public SerializerProvider3(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return AuthorType.Companion.serializer();
         default:
            return new ListSerializer<>(zendesk.conversationkit.android.model.i.Companion.serializer());
      }
   }
}
