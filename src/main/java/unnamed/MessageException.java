/*
 * ServiceException subtype that carries only a message, passed straight to the parent.
 */
package unnamed;

public final class MessageException extends ServiceException {
    public MessageException(String message) {
        super(message);
    }
}
