/*
 * A selfie's id, photo URL and VerifyStatus; every absent field decodes to null.
 */
package com.obtetec.gettaxi.data

import java.io.Serializable


@kotlinx.serialization.Serializable
data class SelfieDto (
    val id: Int? = null,
    val photoUrl: String? = null,
    val isConfirmed: VerifyStatus? = null,
): Serializable
