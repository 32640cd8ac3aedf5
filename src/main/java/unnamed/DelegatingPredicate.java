/*
 * Kotlin predicate that reads the provider's current owner on each call and returns TRUE when no
 * owner is set.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DelegatingPredicate implements Function1 {

    public final ScopeProvider provider;

    public DelegatingPredicate(ScopeProvider scopeProvider) {
        this.provider = scopeProvider;
    }

    @Override
    public final Object invoke(Object obj) {
        ScopeOwner scopeOwner = this.provider.owner;
        return scopeOwner != null ? Boolean.valueOf(scopeOwner.test(obj)) : Boolean.TRUE;
    }
}
