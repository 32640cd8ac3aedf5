package unnamed

/**
 * Result of SmsLogTask: true when the log service accepted the SMS report, null or false when not.
 */
fun interface SmsLogCallback {
    /**
     * Null means no answer came. SmsCodeSubmitCallback treats it as a failure.
     */
    fun onResult(result: Boolean?)
}
