/*
 * Stores the arguments of one ScreenRenderer.render call so that Compose can re-run it with a new
 * composer, passing the stored values unchanged.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2<Composer, Integer, Unit> {
    public final ScreenModel owner;
    public final ScreenModel.ScreenState state;
    public final Object firstArg;
    public final Object secondArg;
    public final ScreenConfig callback;
    public final int flags;

    public ScreenContentLambda(ScreenModel owner, ScreenModel.ScreenState state, Object firstArg, Object secondArg, ScreenConfig callback, int flags) {
        this.owner = owner;
        this.state = state;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer updatedFlags) {
        // Uses the stored flags with the lowest bit forced on, not updatedFlags. For example,
        // stored flags 6 become 7 before updateChangedFlags.
        int adjustedFlags = ComposeUtils.updateChangedFlags(flags | 1);
        ScreenRenderer.render(owner, state, firstArg, secondArg, callback, composer, adjustedFlags);
        return Unit.INSTANCE;
    }
}
