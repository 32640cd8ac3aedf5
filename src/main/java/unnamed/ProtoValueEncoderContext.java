/*
 * Writes exactly one value, a string or a boolean, to the proto output under the current valueKey.
 * A second add of either kind throws EncodingException.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.EncodingException;

public final class ProtoValueEncoderContext implements StringHandler {
   public final com.google.firebase.encoders.proto.b_2 output;
   public boolean encoded = false;
   /**
    * The constructor leaves this null, so it must be set before add is called. It is passed along
    * with ignoredFlag on each write.
    */
   public FieldDescriptor valueKey;
   public boolean ignoredFlag = false;

   public ProtoValueEncoderContext(com.google.firebase.encoders.proto.b_2 output) {
      this.output = output;
   }

   @NonNull
   @Override
   public final StringHandler add(String string) {
      if (this.encoded) {
         throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
      } else {
         this.encoded = true;
         this.output.i(this.valueKey, string, this.ignoredFlag);
         return this;
      }
   }

   @NonNull
   @Override
   public final StringHandler add(boolean b) {
      if (this.encoded) {
         throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
      } else {
         this.encoded = true;
         // The boolean is written through the numeric call as 1 for true and 0 for false.
         this.output.c(this.valueKey, b ? 1 : 0, this.ignoredFlag);
         return this;
      }
   }
}
