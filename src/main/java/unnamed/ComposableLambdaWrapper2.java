/*
 * Adapts a two-argument function call into a render call. invoke casts its first argument to a
 * UiComposer and null-checks the second without using its value. It then passes the stored
 * element, state holder and content, with the stored change flags updated, to
 * ComposeBlockCalls.render, and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaWrapper2 implements Function2 {
    public final androidx.compose.ui.b_2 element;
    public final SnapshotStateHolder stateHolder;
    public final ComposableLambdaImpl content;
    public final int changed;

    public ComposableLambdaWrapper2(androidx.compose.ui.b_2 element, SnapshotStateHolder stateHolder, ComposableLambdaImpl content, int changed) {
        ComposableLambdaImpl defaultContent = ComposableLambdas.defaultContent;
        this.element = element;
        this.stateHolder = stateHolder;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        ComposableLambdaImpl defaultContent = ComposableLambdas.defaultContent;
        UiComposer composer = (UiComposer) composerArg;
        ((Integer) flagsArg).getClass();
        // Bit 1 is forced on before the flags go through ChangedFlags.update; for example, a
        // stored value of 4 is passed in as 5.
        int updatedChanged = ChangedFlags.update(this.changed | 1);
        androidx.compose.ui.b_2 element = this.element;
        SnapshotStateHolder stateHolder = this.stateHolder;
        ComposableLambdaImpl content = this.content;
        ComposeBlockCalls.render(element, stateHolder, content, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
