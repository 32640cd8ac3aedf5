package unnamed

abstract class EventSink<I> {
	abstract fun accept(event: I)
}
