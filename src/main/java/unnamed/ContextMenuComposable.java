/*
 * Restart lambda that draws the context menu again from the captured menu data, supplier holder
 * and action. The composer passed in is used, and the integer argument is not.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContextMenuComposable implements Function2 {
    public final androidx.compose.foundation.text.contextmenu.provider.a.a_2 menuData;
    public final SupplierHolder holder;
    public final Function0 action;
    public final int changed;

    public ContextMenuComposable(androidx.compose.foundation.text.contextmenu.provider.a.a_2 menuData, SupplierHolder holder, Function0 function0, int i) {
        this.menuData = menuData;
        this.holder = holder;
        this.action = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposerScope composer = (ComposerScope) obj;
        ((Integer) obj2).getClass();
        // Sets the lowest bit of the captured change mask before mergeFlags turns it into the
        // flags passed to render.
        int flags = ComposeUtils.mergeFlags(this.changed | 1);
        ContextMenuComposables.render(this.menuData, this.holder, this.action, composer, flags);
        return Unit.INSTANCE;
    }
}
