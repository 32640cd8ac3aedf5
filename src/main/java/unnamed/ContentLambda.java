package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Compose function object that keeps its arguments and, when invoked with a Composer, calls
 * ConversationHeaderKt.TitleSubtitleColumn with them.
 */
public final class ContentLambda implements Function2 {
    public final String primary;
    public final String secondary;
    public final long durationMs;
    public final androidx.compose.ui.b_2 modifier;
    public final String contentDescription;
    public final int changed;

    public ContentLambda(String primary, String secondary, long durationMs, androidx.compose.ui.b_2 modifier, String contentDescription, int changed) {
        this.primary = primary;
        this.secondary = secondary;
        this.durationMs = durationMs;
        this.modifier = modifier;
        this.contentDescription = contentDescription;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The lowest bit is ORed into the stored changed value before
        // ComposeUtils.updateChangedFlags processes it. The Integer argument is unboxed but not
        // used.
        int l = ComposeUtils.updateChangedFlags(this.changed | 0x01);
        ConversationHeaderKt.TitleSubtitleColumn(this.primary, this.secondary, this.durationMs, this.modifier, this.contentDescription, composer, l);
        // Returns Unit because the call is made only for its composition side effects.
        return (Object) Unit.INSTANCE;
    }
}
