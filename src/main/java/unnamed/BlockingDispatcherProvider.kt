/*
 * Builds a preferences store on demand from an application Context and a CoroutineContext; get
 * keeps nothing between calls and reads both providers again each time.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.CoroutineContext

class BlockingDispatcherProvider(
  @JvmField val contextProvider: ContextProvider2,
  dispatcherProvider: ContextProvider2
) : TypedSerializer {
  /**
   * Only the outer type is checked here; a provider that yields some other element type fails only
   * when get reads it.
   */
  @Suppress("UNCHECKED_CAST")
  @JvmField val dispatcherProvider: Provider2<CoroutineContext> = dispatcherProvider as Provider2<CoroutineContext>

  override fun `get`(): Any {
    val appContext = contextProvider.instance as Context
    val blockingDispatcher = dispatcherProvider.get()
    return dispatcherFactory(
        PreferencesSerializer,
        CorruptionHandler(CorruptionFallback()),
        kotlinx.coroutines.f.a(blockingDispatcher),
        StoreFileProducer(appContext, 0))
  }
}
