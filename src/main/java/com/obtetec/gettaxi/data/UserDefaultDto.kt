package com.obtetec.gettaxi.data

import java.io.Serializable

import unnamed.fu8

/**
 * creditPayId defaults to null, so an absent value stays distinguishable from any real id.
 */
@fu8
data class UserDefaultDto (
    val creditPayId: Int? = null,
): Serializable
