/*
 * Factory.create picks a transition for each load result, and transition() builds a FadeDrawable
 * from the target's current drawable to the result's drawable, using the request's scale and this
 * duration, then delivers it through the target callback that matches the result type.
 */
package unnamed

import coil.decode.DataSource

/**
 * An [ImageTransition] that crossfades between the target's current drawable and the result's drawable.
 *
 * The factory skips it for failed loads and for results served from the memory cache.
 */
class CrossfadeTransition @JvmOverloads constructor(
    private val target: DrawableTarget,
    private val request: LoadResult,
    private val durationMillis: Int
) : ImageTransition {

    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        val oldDrawable = target.currentDrawable()
        val newDrawable = request.drawable()
        val scale = request.request().scale
        // True for any result that is not a LoadSuccess, or a success whose placeholder was not
        // cached; for example, a LoadError always sets preferExactIntrinsicSize.
        val isMemoryCacheValueOrError =
            request !is LoadSuccess || !request.isPlaceholderCached
        val transitionDrawable = FadeDrawable(
            start = oldDrawable,
            end = newDrawable,
            scale = scale,
            durationMillis = durationMillis,
            preferExactIntrinsicSize = isMemoryCacheValueOrError
        )

        // A result that is neither LoadSuccess nor LoadError reaches no callback, so its fade
        // drawable is never shown.
        when (request) {
            is LoadSuccess -> target.onSuccess(transitionDrawable)
            is LoadError -> target.onError(transitionDrawable)
        }
    }

    class Factory @JvmOverloads constructor(
        private val durationMillis: Int = 100
    ) : ImageTransition.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(
            target: DrawableTarget,
            request: LoadResult
        ): ImageTransition {
            if (request !is LoadSuccess) return NoTransition(target, request)
            return when (request.dataSource) {
                DataSource.MEMORY_CACHE -> NoTransition(target, request)
                else -> CrossfadeTransition(target, request, durationMillis)
            }
        }

        override fun equals(other: Any?): Boolean {
            return this === other || other is Factory && durationMillis == other.durationMillis
        }

        override fun hashCode(): Int {
            var result = durationMillis
            // false.hashCode() is a constant, so equal durations give equal hashes, which matches
            // equals comparing only durationMillis.
            result = 31 * result + false.hashCode()
            return result
        }
    }
}
