/*
 * Joins ViewStateCallback and ConversationCallback so one object can serve as both.
 */
package unnamed;

public interface ConversationViewStateCallbacks extends ViewStateCallback, ConversationCallback {
}
