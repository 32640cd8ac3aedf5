/*
 * Wraps one optional creditPayId, which decodes to null when absent.
 */
package com.obtetec.gettaxi.data

import java.io.Serializable


@kotlinx.serialization.Serializable
data class UserDefaultDto (
    val creditPayId: Int? = null,
): Serializable
