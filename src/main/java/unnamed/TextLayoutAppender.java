/*
 * Callback that takes a List and, when the node's U1().n value is present, appends a copy of it
 * and returns true; otherwise it appends nothing and returns false.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TextLayoutAppender implements Function1 {
    public final androidx.compose.foundation.text.modifiers.b_2 modifiers;

    @Override
    public final Object invoke(Object result) {
        List layouts = (List) result;
        androidx.compose.foundation.text.modifiers.b_2 node = this.modifiers;
        Measurable2 current = node.U1().n;
        Measurable2 value;
        if (current != null) {
            androidx.compose.ui.text.o input = current.input;
            // The copy keeps every field of the input except the style, which is rebuilt from
            // node.w through TextStyleCopier.copy.
            androidx.compose.ui.text.o copy = new androidx.compose.ui.text.o(input.a,
                    TextStyleCopier.copy(node.w, ColorLong.UNSPECIFIED, 0L, null, 0L, 0, 0L, 16777214), input.c, input.d, input.e, input.f, input.g, input.h, input.i, input.j);
            long size = current.size;
            // The content and size are carried over unchanged from the current value.
            value = new Measurable2(copy, current.content, size);
            layouts.add(value);
        } else {
            value = null;
        }

        return value != null;
    }

    public TextLayoutAppender(androidx.compose.foundation.text.modifiers.b_2 modifiers) {
        this.modifiers = modifiers;
    }
}
