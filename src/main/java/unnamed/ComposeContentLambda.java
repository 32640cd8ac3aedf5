/*
 * Two-argument function holding every argument of one ButtonContent.render call, so that invoking
 * it with a composer repeats that call with the same colors, arrangement, content, modifier,
 * action and enabled flag. The second argument is ignored, and Unit is returned.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public final androidx.compose.ui.b_2 modifier;
    public final Function0 action;
    public final boolean enabled;
    public final ContentArrangement arrangement;
    public final ButtonColorScheme colors;
    public final ComposableLambdaImpl content;
    public final int changed;

    public ComposeContentLambda(int changed, ButtonColorScheme colors, ContentArrangement arrangement, ComposableLambdaImpl content, androidx.compose.ui.b_2 modifier, Function0 action, boolean enabled) {
        this.modifier = modifier;
        this.action = action;
        this.enabled = enabled;
        this.arrangement = arrangement;
        this.colors = colors;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerContext composer = (ComposerContext) obj;
        // Sets bit 0 of the captured changed flags before merging them; for example, 4 becomes 5.
        ButtonContent.render(ComposeUtils.mergeChangedFlags(this.changed | 1), composer, this.colors, this.arrangement, this.content, this.modifier, this.action, this.enabled);
        return Unit.INSTANCE;
    }
}
