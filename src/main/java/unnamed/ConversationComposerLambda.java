/*
 * Captured-argument lambda that calls zendesk.ui.android.conversation.composer.a.b with the values
 * it was built with: a modifier, two colors, three strings, an action callback and a text style.
 * On invocation it sets bit 0 of the stored changed flags and passes them through
 * ComposeUtils.updateChangedFlags. The stored default flags are forwarded unchanged as the last
 * argument.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConversationComposerLambda implements Function2 {
    public final ComposeComponent modifier;
    public final long backgroundColor;
    public final long contentColor;
    public final String placeholder;
    public final String text;
    public final String hint;
    public final androidx.compose.ui.b_2 style;
    public final Function0 onAction;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The constructor takes onAction before str and str2, which are stored in text and hint.
     * Callers must follow this parameter order, not the field order.
     */
    public ConversationComposerLambda(ComposeComponent composeComponent, long backgroundColor, long contentColor, String placeholder, Function0 onAction, String str, String str2, androidx.compose.ui.b_2 textStyle, int changedFlags, int defaultFlags) {
        this.modifier = composeComponent;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.placeholder = placeholder;
        this.onAction = onAction;
        this.text = str;
        this.hint = str2;
        this.style = textStyle;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // Bit 0 is forced on, e.g. stored flags 0 become 1, before updateChangedFlags.
        int i = this.changedFlags | 1;
        ComposeComponent composeComponent = this.modifier;
        long bg = this.backgroundColor;
        long contentColor = this.contentColor;
        String placeholder = this.placeholder;
        Function0 function0 = this.onAction;
        String str = this.text;
        String str2 = this.hint;
        androidx.compose.ui.b_2 textStyle = this.style;
        int flags = ComposeUtils.updateChangedFlags(i);
        int flags2 = this.defaultFlags;
        // Arguments follow the constructor's order, with the composer and the two flag values
        // last. defaultFlags is passed through untransformed.
        zendesk.ui.android.conversation.composer.a.b(
                composeComponent,
                bg,
                contentColor,
                placeholder,
                function0,
                str,
                str2,
                textStyle,
                composer,
                flags,
                flags2
        );
        return Unit.INSTANCE;
    }
}
