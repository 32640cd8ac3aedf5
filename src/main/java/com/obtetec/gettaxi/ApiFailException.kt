/*
 * A runtime exception whose cause may be omitted, which leaves both exception and cause null.
 */
package com.obtetec.gettaxi

class ApiFailException(val exception: Throwable? = null) : RuntimeException(exception)
