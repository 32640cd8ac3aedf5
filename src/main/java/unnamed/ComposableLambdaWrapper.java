/*
 * Restart lambda for a header title: invoke calls HeaderTitleText with the label, state, text
 * style and modifier captured at construction, using the supplied Composer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaWrapper implements Function2 {
    public final String label;
    public final long state;
    public final TextStyle textStyle;
    public final androidx.compose.ui.b_2 modifier;
    public final int init;

    public ComposableLambdaWrapper(String str, long j, TextStyle textStyle, androidx.compose.ui.b_2 modifier, int i) {
        this.label = str;
        this.state = j;
        this.textStyle = textStyle;
        this.modifier = modifier;
        this.init = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // init | 1 forces the lowest flag bit on before updateChangedFlags, so an init of 6
        // becomes 7 and an init of 7 stays 7.
        ConversationHeaderKt.HeaderTitleText(this.label, this.state, this.textStyle, this.modifier, composer, RecomposeFlags.updateChangedFlags(this.init | 1));
        return Unit.INSTANCE;
    }
}
