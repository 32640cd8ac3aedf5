/*
 * Deferred factory whose invoke builds a new ScopedMapProvider from the stored ScopeOwner and
 * ScopeProvider and a map from kotlin.collections.b_2.c(). Nothing is cached, so each call yields
 * a new provider.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class MapProviderFunction implements Function0 {
    public final ScopeOwner firstDependency;
    public final ScopeProvider secondDependency;

    public MapProviderFunction(ScopeOwner scopeOwner, ScopeProvider scopeProvider) {
        this.firstDependency = scopeOwner;
        this.secondDependency = scopeProvider;
    }

    @Override
    public final Object invoke() {
        Map map = kotlin.collections.b_2.c();
        ScopeOwner scopeOwner = this.firstDependency;
        ScopeProvider scopeProvider = this.secondDependency;
        return new ScopedMapProvider(scopeOwner, map, scopeProvider);
    }
}
