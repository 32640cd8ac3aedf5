/*
 * A runtime exception that wraps a required cause, exposed as both exception and cause.
 */
package com.obtetec.gettaxi

class ApiErrorException(val exception: Throwable) : RuntimeException(exception)
