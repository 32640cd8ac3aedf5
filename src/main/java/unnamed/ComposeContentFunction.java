/*
 * Compose content lambda that renders the stored component, label and timestamp through
 * ComposeRenderer, or skips the group when the composer allows it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentFunction implements Function2
{
    public final ComposeComponent component;
    public final String label;
    public final long timestamp;

    public ComposeContentFunction(ComposeComponent composeComponent, String str, long j) {
        this.component = composeComponent;
        this.label = str;
        this.timestamp = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerHandle composer = (ComposerHandle) obj;
        int flags = (Integer) obj2;
        // Passes bit 0 of flags, and whether the low two bits differ from 2. For example, flags 2
        // gives (0, false) and flags 3 gives (1, true).
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            androidx.compose.ui.b_2 modifier = zendesk.ui.android.compose.utils.b_2.b();
            ComposeRenderer.render(this.component, this.label, modifier, this.timestamp, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
