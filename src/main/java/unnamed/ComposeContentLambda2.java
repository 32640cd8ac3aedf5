/*
 * Captured-argument lambda that calls ConversationHeaderKt.BackButtonHeader with the modifier,
 * background color, click handler and text style it was built with. It sets bit 0 of its stored
 * changed flags, passes them through ComposeUtils.updateChangedFlags, and forwards the result with
 * the composer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda2 implements Function2 {

    public final ComposeComponent modifier;
    public final androidx.compose.ui.b_2 style;
    public final long color;
    public final Function0 onClick;
    public final int changedFlags;

    public ComposeContentLambda2(ComposeComponent composeComponent, long backgroundColor, Function0 onClick, androidx.compose.ui.b_2 textStyle, int changedFlags) {
        this.modifier = composeComponent;
        this.color = backgroundColor;
        this.onClick = onClick;
        this.style = textStyle;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // Bit 0 is forced on before the update, e.g. stored flags 6 become 7.
        int i = this.changedFlags | 1;
        ComposeComponent composeComponent = this.modifier;
        long bg = this.color;
        Function0 onClick = this.onClick;
        androidx.compose.ui.b_2 textStyle = this.style;
        int flags = ComposeUtils.updateChangedFlags(i);
        ConversationHeaderKt.BackButtonHeader(
                composeComponent,
                bg,
                onClick,
                textStyle,
                composer,
                flags
        );
        return Unit.INSTANCE;
    }
}
