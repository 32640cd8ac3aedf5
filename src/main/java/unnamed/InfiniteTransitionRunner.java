/*
 * Compose content lambda that runs an infinite transition: each invoke ignores the changed
 * argument, builds flags with ComposeUtils.changedFlags(1) and passes them with the composer to
 * the transition's a method, returning Unit.
 */
package unnamed;

import androidx.compose.animation.core.InfiniteTransition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InfiniteTransitionRunner implements Function2 {

    public final InfiniteTransition transition;

    public InfiniteTransitionRunner(InfiniteTransition transition, int ignoredConstructorMarker) {
        this.transition = transition;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        RuntimeComposer composer = (RuntimeComposer) composerArg;
        ((Integer) changed).intValue();
        int flags = ComposeUtils.changedFlags(1);
        transition.a(composer, flags);
        return Unit.INSTANCE;
    }
}
