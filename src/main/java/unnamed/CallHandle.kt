package unnamed

/**
 * Abstraction for an in-flight or completed request/response exchange.
 */
interface CallHandle {
    /**
     * Gives access to both sides of the exchange and a way to cancel it.
     */
    val request: Request
    val response: FunctionDescription
    fun cancel()
}
