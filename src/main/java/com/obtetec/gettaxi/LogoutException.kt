/*
 * An unchecked exception for logout, with no message or cause.
 */
package com.obtetec.gettaxi

class LogoutException : RuntimeException()
