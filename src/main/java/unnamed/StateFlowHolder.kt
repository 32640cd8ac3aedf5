package unnamed

/**
 * Holds a [ScreenState] in a mutable state flow together with a read-only view of that flow.
 */
class StateFlowHolder : BaseViewModel() {

    /**
     * The flow starts with a ScreenState built from zero until something updates it.
     */
    val stateFlow = StateFlowFactory.createStateFlow(ScreenState(0))

    val readOnlyState = kotlinx.coroutines.flow.a.a(stateFlow)
}
