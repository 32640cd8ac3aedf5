/*
 * Turns a suspend block into a cold Flow: each collection runs the block again, with the collector
 * as its receiver.
 */
package unnamed

import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

class FlowBuilder<T>(
  @JvmField val block: suspend FlowCollector<T>.() -> Unit,
) : AbstractFlow<T>() {
  override suspend fun collectSafely(collector: FlowCollector<T>) = collector.block()
}
