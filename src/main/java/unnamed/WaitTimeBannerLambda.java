/*
 * Function2 that captures a banner state, six long values, a visibility flag, an action callback
 * and a modifier. On invoke it passes them, with the Composer, to b_2.b in the wait-time banner
 * package, always using updateChangedFlags(1) for the flags.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WaitTimeBannerLambda implements Function2 {
    public final zendesk.ui.android.conversation.waittimebanner.d state;
    /**
     * The six longs go to b_2.b in the order primary, secondary, accent, surface, border, shadow.
     * Reordering the fields or arguments changes which slot gets which value.
     */
    public final long primaryColor;
    public final long secondaryColor;
    public final long accentColor;
    public final long surfaceColor;
    public final long borderColor;
    public final long shadowColor;
    public final boolean visible;
    public final Function1 onAction;
    public final androidx.compose.ui.b_2 modifier;

    public WaitTimeBannerLambda(zendesk.ui.android.conversation.waittimebanner.d bannerState, long j, long j2, long j3, long j4, long j5, long j6, boolean z, Function1 function1, androidx.compose.ui.b_2 modifier, int i) {
        this.state = bannerState;
        this.primaryColor = j;
        this.secondaryColor = j2;
        this.accentColor = j3;
        this.surfaceColor = j4;
        this.borderColor = j5;
        this.shadowColor = j6;
        this.visible = z;
        this.onAction = function1;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The Integer argument is unboxed but its value is never used.
        zendesk.ui.android.conversation.waittimebanner.b_2.b(this.state, this.primaryColor, this.secondaryColor, this.accentColor, this.surfaceColor, this.borderColor, this.shadowColor, this.visible, this.onAction, this.modifier, (Composer) obj, ComposeUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
