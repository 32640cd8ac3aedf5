/*
 * Wraps a call to zendesk.ui.android.common.button.a.b, with the color and modifier fixed at
 * construction, as a Function2 taking the composer and an Integer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ZendeskButtonLambda implements Function2 {
    public final androidx.compose.ui.b_2 modifier;
    public final long color;

    public ZendeskButtonLambda(long j, androidx.compose.ui.b_2 modifierValue, int i) {
        this.modifier = modifierValue;
        this.color = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        tn1 composer = (tn1) obj;
        ((Integer) obj2).getClass();
        // The flags from ComposeUtils.updateFlags(1) go in as the last argument, after the stored
        // color, the modifier and the composer.
        int flags = ComposeUtils.updateFlags(1);
        zendesk.ui.android.common.button.a.b(this.color, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
