/*
 * Wraps one item render as a two-argument function. Invoking it with a Composer and a changed
 * value passes the stored index and data, with that Composer, to the owner's renderItem.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker implements Function2 {
    public final int $index;
    public final LazyItemContent this$0;
    public final Object $data;

    public ActionInvoker(LazyItemContent owner, int index, Object data, int changed) {
        this.this$0 = owner;
        this.$index = index;
        this.$data = data;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags passed on are always computed from the constant 1, whatever changed value came
        // in.
        int changed = ComposeUtils.updateChangedFlags(1);
        this.this$0.renderItem(this.$index, this.$data, composer, changed);
        return Unit.INSTANCE;
    }
}
