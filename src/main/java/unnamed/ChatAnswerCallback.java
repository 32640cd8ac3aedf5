package unnamed;

/**
 * Result of the chat answer request sent when a booking's chat room is set up; the request's
 * event carries nothing that the booking detail uses.
 */
public final class ChatAnswerCallback implements ResultCallback5 {

    public ChatAnswerCallback() {
    }

    @Override
    public final void onResult(Object result) {
    }
}
