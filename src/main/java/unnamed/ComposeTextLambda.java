/*
 * Function2 that calls ConversationHeaderKt.HeaderSubtitle again with the captured text, color and
 * modifier and the composer it receives; the second argument is unboxed but not used. Bit 0 is set
 * on the captured change flags before ComposeUtils.changedFlags converts them, so every call
 * passes that bit on.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeTextLambda implements Function2 {
    public final String $text;
    public final long $color;
    public final androidx.compose.ui.b_2 $modifier;
    public final int $$changed;

    public ComposeTextLambda(String str, long j, androidx.compose.ui.b_2 modifier, int i) {
        this.$text = str;
        this.$color = j;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ComposerContext p1 = (ComposerContext) object;
        ((Integer) object2).intValue();
        ConversationHeaderKt.HeaderSubtitle(this.$text, this.$color, this.$modifier, p1, ComposeUtils.changedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
