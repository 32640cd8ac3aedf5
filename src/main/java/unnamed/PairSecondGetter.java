/*
 * A function that forces the holder's lazy pair and returns its second element cast to String, or
 * null when the pair is null.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class PairSecondGetter implements Function0 {

    public final StateHolder holder;

    public PairSecondGetter(StateHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        Pair value = (Pair)((Lazy)this.holder.lazyPair).getValue();
        return value != null?(String)value.getSecond():null;
    }
}
