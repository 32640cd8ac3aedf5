package unnamed

import kotlinx.coroutines.flow.AbstractFlow

class FlowBuilder<T>(
  @JvmField val block: suspend FlowCollectorBase<T>.() -> Unit,
) : AbstractFlow<T>() {
}
