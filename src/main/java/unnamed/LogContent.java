/*
 * Log event signal whose detail is its content string. Equality holds against any EventLogSignal
 * with an equal detail, not only against LogContent.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class LogContent extends SessionTemplate.Event.EventLog.EventLogSignal {
   public final String content;

   /**
    * content must be non-null, because equals and hashCode dereference it.
    */
   public LogContent(String content) {
      this.content = content;
   }

   @Override
   @NonNull
   public final String getDetail() {
      return this.content;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (other instanceof SessionTemplate.Event.EventLog.EventLogSignal) {
         SessionTemplate.Event.EventLog.EventLogSignal signal = (SessionTemplate.Event.EventLog.EventLogSignal)other;
         return this.content.equals(signal.getDetail());
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // XOR with 1000003 matches the usual value-class hash, so equal content gives equal hashes.
      return this.content.hashCode() ^ 1000003;
   }

   @Override
   public final String toString() {
      return StringConcatHelper.concat((new StringBuilder("Log{content=")), this.content, "}");
   }
}
