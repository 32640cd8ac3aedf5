/*
 * Holds one carousel button's label, its enabled and loading flags, and its click callback.
 */
package unnamed

data class CarouselButtonState(
    val text: String,
    val isEnabled: Boolean,
    val onClick: ActionCallback,
    val isLoading: Boolean
)
