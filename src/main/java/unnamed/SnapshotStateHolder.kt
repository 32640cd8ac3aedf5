/*
 * Chooses the StateHolder that keeps a ComposeRecord's value, reusing the previous holder when
 * compatible and otherwise building a snapshot-backed or composition-scoped one; subclasses supply
 * records through createRecord.
 */
package unnamed

abstract class SnapshotStateHolder<T>(
    defaultState: () -> Any?
) {

    val lazyHolder: LazyStateHolder<Any?> = LazyStateHolder(defaultState)

    open fun defaultHolder(): StateHolder<Any?> = lazyHolder

    fun resolveRecord(
        record: ComposeRecord<T>,
        valueHolder: StateHolder<T>?
    ): StateHolder<T> {
        // A dynamic holder is reused for a dynamic record after its state is refreshed; a scoped
        // one only for a non-dynamic record with an explicit or provided value equal to its own; a
        // computed one only when producer is null.
        val newHolder = when (valueHolder) {
            is DynamicValueHolder -> if (record.isDynamic) valueHolder.apply { state.value = record.currentValue() } else null
            is CompositionScopedValueHolder -> if ((record.hasExplicitValue || record.providedValue != null) && !record.isDynamic) {
                if (record.currentValue() == valueHolder.value) valueHolder else null
            } else null

            is ComputedValueHolder -> if (valueHolder.producer == null) valueHolder else null
            else -> null
        }
        // Dynamic records get a SnapshotStateCell over providedValue using mutationPolicy, or
        // MutationPolicies.fallback when none is set.
        return newHolder ?: if (record.isDynamic) {
            var policy = record.mutationPolicy
            if (policy == null) {
                androidx.compose.runtime.f.j()
                policy = MutationPolicies.fallback
            }
            DynamicValueHolder(SnapshotStateCell(record.providedValue, policy))
        } else {
            CompositionScopedValueHolder(record.currentValue())
        }
    }

    abstract fun createRecord(state: T): ComposeRecord<T>

}
