/*
 * Flow source exposing a FlowHandle and suspend entry points that take function blocks.
 */
package unnamed

interface FlowRunner<T> : FlowSource {
    abstract suspend fun transform(block: Function3<*, *, *, *>): Any?
	
	abstract suspend fun run(block: Function2<*, *, *>): Any?
	
	abstract val source: FlowHandle
}
