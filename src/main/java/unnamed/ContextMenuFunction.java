/*
 * Compose lambda that renders the context menu content for a stored menu state and modifier.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContextMenuFunction implements Function2 {

    public final androidx.compose.foundation.text.contextmenu.provider.a.a_2 contextMenuState;
    public final MenuModifier modifier;

    public ContextMenuFunction(androidx.compose.foundation.text.contextmenu.provider.a.a_2 contextMenuState, MenuModifier modifier, int orientation) {
        this.contextMenuState = contextMenuState;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ComposerContext composer2 = (ComposerContext) composer;
        Integer num = (Integer) flags;
        num.intValue();
        // The mask passed on is always ComposeUtils.changedFlags(1), whatever flags the caller
        // supplied.
        int changed = ComposeUtils.changedFlags(1);
        ContextMenuUi.content(this.contextMenuState, this.modifier, composer2, changed);
        // Unit is returned because Function2 needs an object result.
        return Unit.INSTANCE;
    }
}
