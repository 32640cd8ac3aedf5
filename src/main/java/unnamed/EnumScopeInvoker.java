/*
 * Supplies, on each invoke, either an empty list or a list from CollectionUtils.listOfNotNull
 * built from the scope's b value, chosen by the scope's c flag.
 */
package unnamed;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.StaticScopeForKotlinEnum;

public final class EnumScopeInvoker implements Function0 {
    public final StaticScopeForKotlinEnum scope;

    public EnumScopeInvoker(StaticScopeForKotlinEnum scope) {
        this.scope = scope;
    }

    public final Object invoke() {
        StaticScopeForKotlinEnum scope = this.scope;
        return !scope.c ? EmptyList.INSTANCE : CollectionUtils.listOfNotNull(DescriptorFactory.e(scope.b));
    }
}
