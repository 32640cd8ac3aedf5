/*
 * Compose content lambda that captures a modifier, two colors, placeholder text, an enabled flag,
 * a send callback and a text style. On each invocation it passes these, together with the incoming
 * Composer and freshly computed changed flags, to zendesk.ui.android.conversation.composer.a.g.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposerContentLambda implements Function2 {
    public final long contentColor;
    public final ComposeComponent modifier;
    public final long containerColor;
    public final boolean enabled;
    public final String placeholder;
    public final Function0 onSendClick;
    public final androidx.compose.ui.b_2 textStyle;

    public ComposerContentLambda(ComposeComponent c, long containerColor, long contentColor, String str, boolean z, Function0 onSend, androidx.compose.ui.b_2 style, int i) {
        this.modifier = c;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.placeholder = str;
        this.enabled = z;
        this.onSendClick = onSend;
        this.textStyle = style;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Changed flags are recomputed from the constant 1 rather than taken from the incoming
        // argument.
        int changed = ComposeUtils.updateChangedFlags(1);
        zendesk.ui.android.conversation.composer.a.g(this.modifier, this.containerColor, this.contentColor, this.placeholder, this.enabled, this.onSendClick, this.textStyle, composer, changed);
        return Unit.INSTANCE;
    }
}
