/*
 * Kotlin two-argument function that re-renders the screen model with the stored flag, using the
 * composer passed as the first argument.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableUpdater implements Function2 {
    public final ScreenModel composer;
    public final Boolean flag;
    public final int flags0;

    public ComposableUpdater(ScreenModel composer, Boolean flag, int flags0) {
        this.composer = composer;
        this.flag = flag;
        this.flags0 = flags0;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer currentComposer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The lowest bit is forced on before updateFlags, so flags0 of 4 is passed as 5.
        int flags1 = ComposeUtils.updateFlags(this.flags0 | 1);
        this.composer.render(this.flag, currentComposer, flags1);
        return Unit.INSTANCE;
    }
}
