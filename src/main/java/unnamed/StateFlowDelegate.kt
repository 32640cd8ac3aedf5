package unnamed

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty0
import kotlin.reflect.jvm.isAccessible
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Property delegate that keeps the value in a StateFlow, so screens can collect every change of
 * the property (see [delegateStateFlow], [stateFlowOf] and [flow]).
 */
class StateFlowDelegate<T>(initial: T) : ReadWriteProperty<Any?, T> {
    /**
     * MutableStateFlow ignores a set equal to the current value, so collectors see only real
     * changes.
     */
    val stateFlow = MutableStateFlow(initial)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = stateFlow.value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        stateFlow.value = value
    }
}

/**
 * The StateFlow behind a property declared `by StateFlowDelegate(...)`; fails for any other
 * property.
 */
fun <T> delegateStateFlow(property: KProperty0<T>): StateFlow<T> {
    // Needed to read the delegate of a private property; without it getDelegate throws.
    property.isAccessible = true
    // Unchecked cast: a StateFlowDelegate of any element type passes. A property with no delegate,
    // or with a different kind of delegate, hits the throw.
    @Suppress("UNCHECKED_CAST")
    val delegate = property.getDelegate() as? StateFlowDelegate<T>
        ?: throw IllegalArgumentException("${property.name} is not delegated to a StateFlowDelegate")
    // Every call returns the same flow, so all collectors share one state.
    return delegate.stateFlow
}

fun <T> stateFlowOf(property: KProperty0<T>): StateFlow<T> = delegateStateFlow(property)

val <T> KProperty0<T>.flow: StateFlow<T>
    get() = delegateStateFlow(this)

/** The two delegated properties' values, combined on every change of either. */
fun <A, B, R> combine(first: KProperty0<A>, second: KProperty0<B>, transform: suspend (A, B) -> R): Flow<R> =
    kotlinx.coroutines.flow.combine(delegateStateFlow(first), delegateStateFlow(second), transform)
