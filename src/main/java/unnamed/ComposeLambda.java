/*
 * Adapts a Compose render call to a two-argument Kotlin function: invoke takes the composer and an
 * int, then renders the stored label, time and modifier with flags from ComposeUtils.flagsOf1(1).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {
    public final String label;
    public final androidx.compose.ui.b_2 modifier;
    public final long timeMillis;

    public ComposeLambda(String str, long j, androidx.compose.ui.b_2 modifier, int i) {
        this.label = str;
        this.timeMillis = j;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        int i = (Integer) object2;
        int i2 = ComposeUtils.flagsOf1(1);
        ComposeRenderer2.render(label, timeMillis, modifier, composer, i2);
        return Unit.INSTANCE;
    }
}
