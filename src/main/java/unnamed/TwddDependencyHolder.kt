/*
 * Holds a single host object. It is either a memoized provider graph built from a DependencySource
 * or a TWDDActivity passed in directly.
 */
package unnamed

import com.obtetec.gettaxi.twdd.TWDDActivity

class TwddDependencyHolder {
    val host: Any

    constructor(source: DependencySource) {
        // 按依赖顺序创建并缓存各个 provider
        val holder = ProviderHolder(source)
        // Each provider is created after the providers it takes, so base comes before dependent,
        // and combined follows both dependent and secondary.
        val baseProvider = Providers.memoize(BaseModuleProvider(holder))
        val dependentProvider = Providers.memoize(DependentModuleProvider(holder, baseProvider))
        val secondaryProvider = Providers.memoize(SecondaryModuleProvider(holder))
        val combinedProvider = Providers.memoize(ProviderFactory(dependentProvider, secondaryProvider, holder))
        this.host = Providers.memoize(ComponentProvider(combinedProvider))
    }

    constructor(component: TWDDActivity) {
        this.host = component
    }
}
