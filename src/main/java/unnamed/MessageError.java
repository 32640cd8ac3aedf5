/*
 * BaseError subtype that only passes a message to its parent.
 */
package unnamed;

public final class MessageError extends BaseError {
    public MessageError(String message) {
        super(message);
    }
}
