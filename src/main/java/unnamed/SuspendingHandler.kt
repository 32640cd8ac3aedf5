/*
 * Declares suspending event handling and lookup hooks. By default they ignore the event and return
 * null.
 */
package unnamed

public interface SuspendingHandler {

  public suspend fun handleEvent(event: HandlerEvent) {}

  public suspend fun lookup(appName: String): HandlerEvent? = null

}
