/*
 * Builds a new HolderViewModel bound to the stored LiveDataHolder on every call, so all created
 * models share that one holder.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ViewModelFactoryFunction implements Function1 {
    public final LiveDataHolder holder;

    public ViewModelFactoryFunction(LiveDataHolder liveDataHolder) {
        this.holder = liveDataHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        CreationParams params = (CreationParams) obj;
        return new HolderViewModel(this.holder);
    }
}
