/*
 * Exception whose message is also exposed as the msg property.
 */
package com.example.myapplication.util

class LogoutException(val msg :String) : Exception(msg)
