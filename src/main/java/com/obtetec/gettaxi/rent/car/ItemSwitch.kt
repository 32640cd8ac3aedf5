/*
 * Serializable mutable record of Id, Title, Name and an optional integer Icon.
 */
package com.obtetec.gettaxi.rent.car

import java.io.Serializable

class ItemSwitch(var Id: String, var Title: String, var Icon: Int?, var Name: String) :
    Serializable
