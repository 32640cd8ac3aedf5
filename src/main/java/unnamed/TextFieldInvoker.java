/*
 * Two-argument function that captures every text field argument and, when invoked with a composer,
 * calls TextFieldComposables.textField again with those same values.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldInvoker implements Function2 {
    public final String text;
    public final androidx.compose.ui.b_2 modifier;
    public final TextFieldStyle style;
    public final Function1 onValueChange;
    public final int maxLines;
    public final boolean singleLine;
    public final int minLines;
    public final int imeAction;
    public final int changedFlags;
    public final int defaultFlags;

    public TextFieldInvoker(String text, androidx.compose.ui.b_2 modifier, TextFieldStyle style, Function1 onValueChange, int maxLines, boolean singleLine, int minLines, int imeAction, int changedFlags, int defaultFlags) {
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.onValueChange = onValueChange;
        this.maxLines = maxLines;
        this.singleLine = singleLine;
        this.minLines = minLines;
        this.imeAction = imeAction;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerScope composer = (ComposerScope) obj;
        ((Integer) obj2).getClass();
        // Sets the lowest bit of the stored changed flags before passing them through
        // RecomposeFlags.updateChangedFlags; defaultFlags is passed on unchanged.
        int changed = RecomposeFlags.updateChangedFlags(this.changedFlags | 1);
        TextFieldComposables.textField(this.text, this.modifier, this.style, this.onValueChange, this.maxLines, this.singleLine, this.minLines, this.imeAction, composer, changed, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
