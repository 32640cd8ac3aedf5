/*
 * Tracks the user interactions still in progress: start events are added to the shared buffer, the
 * matching end events remove their origin, and after every event the remaining entries are folded
 * into a bit set written to the owner's state.
 */
package unnamed

/**
 * 接收使用者操作的自定義類型事件
 */
class EventCollector<T>(
    val buffer: InteractionVector<UserInteraction>,
    val owner: InteractionStateHolder
) : FlowCollectorBase {
    override suspend fun emit(value: UserInteraction) {
        when(value) {
            is EnterInteraction -> {
                buffer.add(value)
            }
            is ActivateInteraction -> {
                buffer.add(value)
            }
            is TouchInteraction.DataSourceHandler -> {
                buffer.add(value)
            }
            is ExitInteraction -> buffer.remove(value.origin)
            is DeactivateInteraction -> buffer.remove(value.origin)
            is TouchInteraction.Release -> buffer.remove(value.origin)
            is TouchInteraction.Cancel -> buffer.remove(value.origin)
        }
        // 依目前仍在進行中的事件組合出旗標
        val content = buffer.content
        val size = buffer.size
        // Each kind still present sets its own bit once, however many entries it has; one enter
        // and one activate give 2 or 1 = 3, and an empty buffer gives 0.
        var flags = 0
        for (i in 0 until size) {
            when (content[i] as UserInteraction) {
                is EnterInteraction -> { flags = flags or 2 }
                is ActivateInteraction -> { flags = flags or 1 }
                is TouchInteraction.DataSourceHandler -> { flags = flags or 4 }
                else -> { }
            }
        }
        owner.state.update(flags)
    }
}
