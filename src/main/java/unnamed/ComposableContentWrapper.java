/*
 * Captures every argument of a call to androidx.compose.material3.a.a so the call can be replayed
 * later as a Function2 that takes a Composer. Each invoke passes the same stored values together
 * with the composer it is given.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableContentWrapper implements Function2 {
   public final Function0 onClick;
   public final int changed;
   public final androidx.compose.ui.b_2 modifier;
   public final boolean enabled;
   public final int changedDefault;
   public final ShapeSpec shape;
   public final ColorSpec colors;
   public final ElevationSpec elevation;
   public final ContentParams contentParams;
   public final ComposableLambdaImpl content;

   public ComposableContentWrapper(
      Function0 function0, androidx.compose.ui.b_2 b2, boolean enabled, ShapeSpec shape, ColorSpec colors, ElevationSpec elevation, ContentParams params, ComposableLambdaImpl composableLambdaImpl, int changed, int changedDefault
   ) {
      this.onClick = function0;
      this.modifier = b2;
      this.enabled = enabled;
      this.shape = shape;
      this.colors = colors;
      this.elevation = elevation;
      this.contentParams = params;
      this.content = composableLambdaImpl;
      this.changed = changed;
      this.changedDefault = changedDefault;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // The stored changed bits get their lowest bit set and go through
      // ComposeUtils.updateChangedFlags before the call. The second argument of invoke is never
      // read, and changedDefault is forwarded unchanged.
      int flags = ComposeUtils.updateChangedFlags(this.changed | 1);
      androidx.compose.material3.a.a(this.onClick, this.modifier, this.enabled, this.shape, this.colors, this.elevation, this.contentParams, this.content, composer, flags, this.changedDefault);
      // Returns Unit because the replayed call yields no value of its own.
      return Unit.INSTANCE;
   }
}
