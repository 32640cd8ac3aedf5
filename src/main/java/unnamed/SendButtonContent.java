/*
 * Composable content for a send button. When the composer needs to run, it loads the send icon,
 * derives a flag from the text, keeps a SendClickAction remembered across passes, and hands these
 * with the timings and hint to the composer package's a.g function. Otherwise the group is
 * skipped. The captured values are fixed at construction.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class SendButtonContent implements Function2 {
    public final String $hint;
    public final long $pauseMillis;
    public final String $text;
    public final long $timeoutMillis;
    public final InputViewModel $viewModel;
    public final Function1 $onInputChanged;

    public SendButtonContent(
            long timeoutMillis,
            long pauseMillis,
            String hint,
            String text,
            InputViewModel viewModel,
            Function1 onInputChanged) {
        this.$timeoutMillis = timeoutMillis;
        this.$pauseMillis = pauseMillis;
        this.$hint = hint;
        this.$text = text;
        this.$viewModel = viewModel;
        this.$onInputChanged = onInputChanged;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Generic entry point; the second argument must be a boxed Integer.
        return invoke((ComposerContext) p1, ((Integer) p2).intValue());
    }

    private Unit invoke(ComposerContext composer, int i) {
        // When shouldExecute returns false, nothing is emitted and the group is skipped.
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            IconPainter icon = IconResources.painter(composer, ZuiaDrawables.zuia_ic_send);
            boolean notBlank = !StringsKt.K(this.$text);
            InputViewModel viewModel = this.$viewModel;
            boolean stateChanged = composer.changed(viewModel);
            Function1 onInputChanged = this.$onInputChanged;
            // The non-short-circuit | makes sure composer.changed is called for both captured
            // values on every pass.
            stateChanged = stateChanged | composer.changed(onInputChanged);
            Object remembered = composer.rememberedValue();
            // A new SendClickAction is built only when the view model or callback changed, or when
            // nothing is remembered yet; otherwise the stored one is reused.
            if (stateChanged || remembered == ComposerContext.Companion.Empty) {
                remembered = new SendClickAction(onInputChanged, viewModel);
                composer.updateRememberedValue(remembered);
            }
            zendesk.ui.android.conversation.composer.a.g(
                    icon,
                    this.$timeoutMillis,
                    this.$pauseMillis,
                    this.$hint,
                    notBlank,
                    (Function0) remembered,
                    null,
                    composer,
                    0
            );
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
