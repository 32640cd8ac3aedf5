/*
 * Two callbacks chosen by kind. Kind 0 adds a UseCaseEvent to the scope only when the result's a
 * is a Result2.Success. Any other kind builds a Measurable2 from the view model's layout cache and
 * style, appends it to the given list and returns whether one was added. That path needs a layout
 * direction and a density in the cache, plus a paragraph and paragraph intrinsics; if any of them
 * is missing, the result is false and the list is left unchanged.
 */
package unnamed

class EventMapper(val target: Any, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val result = target as zendesk.conversationkit.android.internal.e.j
                val scope = value as EventMapperScope
                if (result.a is Result2.Success) {
                    scope.add(UseCaseEvent(result))
                }
                Unit
            }
            else -> {
                val viewModel = target as RentViewModel
                val list = value as MutableList<Any?>
                val cache = viewModel.layoutCache()
                // The view model's style is copied with the default colour and the other given
                // defaults, and this one style is fed to every call below.
                val style = TextStyle.copyWithDefaults(viewModel.style, ColorConstants.defaultColor, 0L, null, 0L, 0, 0L, 16777214)
                val layoutDirection = cache.layoutDirection
                var added: Measurable2? = null
                val layoutResult: Measurable2?
                if (layoutDirection != null) {
                    val density = cache.density
                    if (density != null) {
                        val text = androidx.compose.ui.text.b_2(cache.text)
                        if (cache.paragraph != null && cache.paragraphIntrinsics != null) {
                            // keep the constraint bits outside 0x1fffffffc
                            val constraints = cache.prevConstraints and 0x1fffffffcL.inv()
                            // The same empty placeholder list goes to both o and g.
                            val placeholders = emptyList<Nothing>()
                            val fontFamilyResolver = cache.fontFamilyResolver
                            // Measurable2 is built from the results of o and f, which share the
                            // text, style, density, font resolver, masked constraints, maxLines
                            // and overflow, plus the cached layoutSize.
                            layoutResult = Measurable2(
                                androidx.compose.ui.text.o(
                                    text,
                                    style,
                                    placeholders,
                                    cache.maxLines,
                                    cache.softWrap,
                                    cache.overflow,
                                    density,
                                    layoutDirection,
                                    fontFamilyResolver,
                                    constraints
                                ),
                                androidx.compose.ui.text.f(
                                    androidx.compose.ui.text.g(text, style, placeholders, density, fontFamilyResolver),
                                    constraints,
                                    cache.maxLines,
                                    cache.overflow
                                ),
                                cache.layoutSize
                            )
                        } else {
                            layoutResult = null
                        }
                    } else {
                        layoutResult = null
                    }
                } else {
                    layoutResult = null
                }
                if (layoutResult != null) {
                    list.add(layoutResult)
                    added = layoutResult
                }
                added != null
            }
        }
    }
}
