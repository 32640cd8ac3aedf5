/*
 * Subcomposes one lazy layout item on its first request and caches the resulting measurables by
 * index. It delegates all other MeasureScope calls to the subcompose scope. A later get for the
 * same index returns the cached list without composing again. The key and content type for the
 * subcomposition come from the item provider.
 */
package unnamed

import androidx.compose.ui.layout.MeasureScope

class ItemMeasureScope(
  val itemsFactory: ComposableLambdaCache,
  val measureScope: SubcomposeScope,
) : MeasureScope by measureScope {

  val itemProvider: ItemProvider = itemsFactory.itemProvider()
  val contentCache: IntObjectMap<List<Measurable>>

  init {
    IntObjectMaps.initialize()
    contentCache = IntObjectMap()
  }

  fun get(index: Int): List<Measurable> {
    val cached = contentCache.get(index)
    if (cached != null) {
      return cached
    }
    val key: Any = itemProvider.getKey(index)
    val contentType: Any? = itemProvider.getContentType(index)
    val lambda = itemsFactory.getComposableLambda(index, key, contentType)
    val measurables = measureScope.subcompose(key, lambda)
    contentCache.set(index, measurables)
    return measurables
  }
}
