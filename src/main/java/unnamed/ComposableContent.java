/*
 * Captures every argument of one ComposableContentHelper.render call so the call can be replayed
 * later: invoke takes the Composer as its first argument, ignores the second, and reruns render
 * with the stored values and adjusted flags.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableContent implements Function2 {

    public final long startColor;
    public final long endColor;
    public final ComposeComponent textStyle;
    public final String title;
    public final String text;
    public final Function0 onClick;
    public final androidx.compose.ui.b_2 modifier;
    public final int changed;


    public ComposableContent(long startColor, long endColor, ComposeComponent textStyle, String title, String text, Function0 onClick, androidx.compose.ui.b_2 modifier, int changed){
        this.startColor = startColor;
        this.endColor = endColor;
        this.textStyle = textStyle;
        this.title = title;
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }


    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        // The stored changed flags get their lowest bit set before ComposeUtils.updateFlags turns
        // them into the flags render receives.
        int value = ComposeUtils.updateFlags(this.changed | 1);

        ComposableContentHelper.render(this.startColor, this.endColor, this.textStyle, this.title,
                this.text, this.onClick, this.modifier, composer, value);

        return Unit.INSTANCE;
    }
}
