/*
 * Zero-argument function whose result depends on which constructor made it, as recorded in i.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.time.AbstractLongTimeSource;

import zendesk.conversationkit.android.model.ConversationStatus;

public final class DefaultValueSupplier implements Function0{
      public final int i;

      /**
       * With i = 1, invoke returns ConversationStatus.a().
       */
      public DefaultValueSupplier() {
         super();
                  this.i = 1;
      }

      /**
       * The source argument is not kept; i = 0 makes invoke return the Long 0.
       */
      public DefaultValueSupplier(AbstractLongTimeSource source) {
         super();
                  this.i = 0;
      }

          @Override
    public final Object invoke() {
       switch(i) {
          case 0:
                          return 0L;
          default:

                final Object status = ConversationStatus.a();
              return status;
       }
    }

}
