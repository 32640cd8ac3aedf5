package com.evnonix.sdk

/**
 * A gateway answer whose status is not "0": code is the status (or "NO_DATA" when an OK answer
 * carries no data), message the server's text.
 */
class TwddApiException(val code: String, override val message: String) : Exception(message)
