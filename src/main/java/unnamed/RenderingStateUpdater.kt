/*
 * Returns a new RenderingModel whose state is the input's state passed through a
 * StateUpdateFunction for stateKey and stateUpdate. The cast throws if the update returns anything
 * other than a RenderingState.
 */
package unnamed

public class RenderingStateUpdater(
    public val stateKey: String,
    public val stateUpdate: RenderingStates.State
) : Function1<RenderingModel, RenderingModel> {
    
    public override operator fun invoke(renderingModel: RenderingModel): RenderingModel {
        val builder: RenderingModel.Builder = RenderingModel.Builder()
        builder.state = renderingModel.state
        val updateFunction: StateUpdateFunction = StateUpdateFunction(this.stateKey, this.stateUpdate)
        builder.state = updateFunction.invoke(builder.state) as RenderingState
        return RenderingModel(builder)
    }
}
