/*
 * Creates view models by matching the requested class against the initializer entries and running
 * the first match with the extras.
 */
package unnamed

class InitializerViewModelFactory(
    vararg initializers: InitializerEntry<*>
) : androidx.lifecycle.c0.c {
    val initializers = initializers

    @Suppress("UNCHECKED_CAST")
    override fun <VM : BaseViewModel> create(modelClass: Class<VM>, extras: ViewModelExtras): VM {
        val kClass = modelClass.kotlin
        // If nothing matches, or the initializer returns null, require fails with
        // IllegalArgumentException.
        val viewModel = initializers
            .find { it.clazz == kClass }
            ?.initializer
            ?.invoke(extras)
                as BaseViewModel?
        require(viewModel != null) { "No initializer set for given class ${ClassNames.nameOf(kClass)}" }
        return viewModel as VM
    }
}
