package unnamed

/**
 * Told whether the SMS sign-in may go on to the SMS hand-off (true) or failed (false).
 */
typealias SmsCodeCallback = (Boolean) -> Unit
