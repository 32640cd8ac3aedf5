/*
 * Wraps the arguments of a composer composable from the conversation UI library into a
 * two-argument function value, so it can be invoked later with a Composer. The constructor
 * captures colours, callbacks, modifier, character count, theme and header and footer slots, and
 * invoke passes them on unchanged in a fixed order, returns Unit and ignores its second argument.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposerContentFunction
  implements Function2
{
  public final long backgroundColor;
  public final long contentColor;
  public final Function1 onAttach;
  public final Function1 onSelect;
  public final Function1 onSend;
  public final androidx.compose.ui.b_2 modifier;
  public final int remainingCharactersCount;
  public final long textColor;
  public final ComposerState theme;
  public final ComposableLambdaImpl header;
  public final ComposableLambdaImpl footer;
  
  /**
   * Parameters are stored by position: the first callback becomes onSend, the second onAttach and
   * the third onSelect, and the trailing int is not stored.
   */
  public ComposerContentFunction(ComposerState paramComposerState, long paramLong1, long paramLong2, Function1 paramFunction1, Function1 paramFunction11, Function1 paramFunction12, androidx.compose.ui.b_2 paramModifier, int paramInt1, long paramLong3, ComposableLambdaImpl paramComposableLambdaImpl1, ComposableLambdaImpl paramComposableLambdaImpl2, int paramInt2)
  {
    this.theme = paramComposerState;
    this.backgroundColor = paramLong1;
    this.contentColor = paramLong2;
    this.onSend = paramFunction1;
    this.onAttach = paramFunction11;
    this.onSelect = paramFunction12;
    this.modifier = paramModifier;
    this.remainingCharactersCount = paramInt1;
    this.textColor = paramLong3;
    this.header = paramComposableLambdaImpl1;
    this.footer = paramComposableLambdaImpl2;
  }
  
  public final Object invoke(Object paramObject1, Object paramObject2)
  {
    // The first argument must be a Composer, or the cast throws ClassCastException.
    zendesk.ui.android.conversation.composer.a.e(this.theme, this.backgroundColor, this.contentColor, this.onSend, this.onAttach, this.onSelect, this.modifier, this.remainingCharactersCount, this.textColor, this.header, this.footer, (Composer)paramObject1, ComposeUtils.updateChangedFlags(805306369));
    return Unit.INSTANCE;
  }
}
