/*
 * Compose restart callback that redraws a wait-time banner from state captured at construction. On
 * each invoke it passes the banner, six color values, the enabled flag, the click handler and a
 * fixed modifier, with the composer, to the banner composable b_2.b. It then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WaitTimeBannerFunction implements Function2 {
    public final zendesk.ui.android.conversation.waittimebanner.d banner;
    public final long backgroundColor;
    public final long textColor;
    public final long iconColor;
    public final long borderColor;
    public final long dotColor;
    public final long shadowColor;
    public final boolean enabled;
    public final Function1 onClick;

    public WaitTimeBannerFunction(zendesk.ui.android.conversation.waittimebanner.d banner, long backgroundColor, long textColor,
                                  long iconColor, long borderColor, long dotColor, long shadowColor, boolean enabled, Function1 function1, int i) {
        this.banner = banner;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.borderColor = borderColor;
        this.dotColor = dotColor;
        this.shadowColor = shadowColor;
        this.enabled = enabled;
        this.onClick = function1;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // The second argument is cast to Integer only as a type check; its value does not affect
        // the call.
        Composer composer = (Composer) a;
        ((Integer) b).getClass();
        // No change flags are captured here, so updateChangedFlags always receives 1, whatever the
        // caller passed.
        int changed = ComposeUtils.updateChangedFlags(1);
        zendesk.ui.android.conversation.waittimebanner.d bannerState = banner;
        long background = backgroundColor;
        long text = textColor;
        long icon = iconColor;
        long border = borderColor;
        long dot = dotColor;
        long shadow = shadowColor;
        boolean isEnabled = enabled;
        Function1 function1 = onClick;
        // The modifier is always the shared androidx.compose.ui.b_2.a.a instance rather than one
        // supplied by the caller.
        androidx.compose.ui.b_2 modifier = androidx.compose.ui.b_2.a.a;
        zendesk.ui.android.conversation.waittimebanner.b_2.b(bannerState, background, text, icon, border, dot, shadow, isEnabled, function1, modifier, composer, changed);
        return Unit.a;
    }
}
