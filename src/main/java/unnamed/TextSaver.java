/*
 * Saves a text input value as a two-item list: its text and its selection wrapped in
 * ScrollConstants, each passed through l.a with the compose state.
 */
package unnamed;

import androidx.compose.ui.text.l;

import kotlin.jvm.functions.Function2;

public final class TextSaver implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeState composeState = (ComposeState) obj;
        TextInputValue textInputValue = (TextInputValue) obj2;
        return ListHelper.listOf(new Object[]{l.a(textInputValue.text, l.a_4, composeState), l.a(new ScrollConstants(textInputValue.selection), l.p, composeState)});
    }
}
