/*
 * Kotlin callback that forwards each received List to a LiveDataHolder through setValue; with a
 * null holder the call does nothing, and it always returns Unit.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListValueSetter implements Function1 {

    public final LiveDataHolder liveValue;

    public ListValueSetter(LiveDataHolder liveValue){
        this.liveValue = liveValue;
    }


    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        LiveDataHolder holder = this.liveValue;
        if (holder != null) {
            holder.setValue(list);
        }

        return Unit.INSTANCE;
    }


}
