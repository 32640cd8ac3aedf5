/*
 * Serializable holder pairing a string Id with a Name, both read-only.
 */
package com.obtetec.gettaxi.rent.car

import java.io.Serializable

class IdNameList (val Id: String, val Name: String
) : Serializable
