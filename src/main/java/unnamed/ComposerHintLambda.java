/*
 * Composable lambda that passes three values to a.d: the type-message hint string, the result of
 * copyWithAlpha on receiver and a float resolved from a dimen resource, and placeholder. When the
 * flags say so, it skips its group instead.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposerHintLambda implements Function2 {
    public final long receiver;
    public final String placeholder;

    public ComposerHintLambda(String str, long j) {
        this.receiver = j;
        this.placeholder = str;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int i = (Integer) p2;
        // Bit 0 of the flags, and whether the low two bits differ from 2, decide execution: i = 2
        // fails the second test, while i = 0 or i = 3 passes it.
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            zendesk.ui.android.conversation.composer.a.d(StringResources.getString2(composer, ZuiaResourceIds.zuia_hint_type_message), ColorLong.copyWithAlpha(UriResolver.resolveFloat(composer, ZuiaDimenResIds.zuia_message_composer_text_field_placeholder_text_alpha), receiver), this.placeholder, null, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
