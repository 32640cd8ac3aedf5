package unnamed

/**
 * Result of the SMS sign-in reports (entering the page, the verify request, the logout on a
 * relogin notice); the SMS screen goes on from its own polling, so the answer needs no action.
 */
class SmsResultCallback : ResultCallback5<Boolean?> {
    /**
     * Empty: the screen's own polling decides what follows, so the report's answer is dropped.
     */
    override fun onResult(result: Boolean?) {
    }
}
