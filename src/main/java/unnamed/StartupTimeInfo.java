/*
 * Value holder for three startup timestamps. They are exposed through LongValueSource's positional
 * getters and compared field by field with any other LongValueSource.
 */
package unnamed;

public final class StartupTimeInfo extends LongValueSource {
   public final long epochMillis;
   public final long elapsedRealtime;
   public final long uptimeMillis;

   public StartupTimeInfo(long epochMillis, long elapsedRealtime, long uptimeMillis) {
      this.epochMillis = epochMillis;
      this.elapsedRealtime = elapsedRealtime;
      this.uptimeMillis = uptimeMillis;
   }

   /**
    * The positional order differs from field order: first is elapsedRealtime, second is
    * epochMillis, third is uptimeMillis.
    */
   @Override
   public final long getFirstValue() {
      return this.elapsedRealtime;
   }

   @Override
   public final long getSecondValue() {
      return this.epochMillis;
   }

   @Override
   public final long getThirdValue() {
      return this.uptimeMillis;
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof LongValueSource)) {
         return false;
      } else {
         LongValueSource other = (LongValueSource)o;
         // Comparison goes through the getters, so an instance of another LongValueSource class
         // with the same three values is equal.
         if (this.epochMillis == other.getSecondValue() && this.elapsedRealtime == other.getFirstValue() && this.uptimeMillis == other.getThirdValue()) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public final int hashCode() {
      long epoch = this.epochMillis;
      long elapsed = this.elapsedRealtime;
      long uptime = this.uptimeMillis;
      // Each long is folded to an int with high XOR low, then mixed with the multiplier 1000003 in
      // field order, which keeps it consistent with equals.
      return (((int)(epoch ^ epoch >>> 32) ^ 1000003) * 1000003 ^ (int)(elapsed ^ elapsed >>> 32)) * 1000003 ^ (int)(uptime >>> 32 ^ uptime);
   }

   @Override
   public final String toString() {
      StringBuilder builder = (new StringBuilder("StartupTime{epochMillis=")).append(this.epochMillis).append(", elapsedRealtime=")
            .append(this.elapsedRealtime).append(", uptimeMillis=");
      // The result reads StartupTime{epochMillis=…, elapsedRealtime=…, uptimeMillis=…}.
      return SignalAddressFormatter.appendAndClose(this.uptimeMillis, "}", builder);
   }
}
