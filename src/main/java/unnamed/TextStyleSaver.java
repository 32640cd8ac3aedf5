/*
 * Saves a text style as a three-item list. Its color and offset are each wrapped and passed
 * through androidx.compose.ui.text.l.a with their own l field and the saver scope; the raw extent
 * comes last.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class TextStyleSaver implements Function2<ComposeState, TextStyleSpec, Object> {

    @Override
    public Object invoke(ComposeState saverScope, TextStyleSpec textStyleSpec) {
        return CollectionUtils.listOf(new Object[]{
                androidx.compose.ui.text.l.a(new ColorLong(textStyleSpec.color), androidx.compose.ui.text.l.r, saverScope),
                androidx.compose.ui.text.l.a(new OffsetValue(textStyleSpec.offset), androidx.compose.ui.text.l.t, saverScope),
                textStyleSpec.extent,
        });
    }
}
