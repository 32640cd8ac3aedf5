/*
 * Exception carrying an API failure message and an optional underlying cause.
 */
package com.obtetec.gettaxi.network

class ApiFailException(val msg: String, val exception: Throwable? = null) :Exception(msg, exception)
