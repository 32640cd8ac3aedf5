package com.obtetec.gettaxi.data

import java.io.Serializable

import unnamed.fu8

/**
 * All fields default to null. A missing isConfirmed therefore stays null rather than taking any
 * VerifyStatus value.
 */
@fu8
data class SelfieDto (
    val id: Int? = null,
    val photoUrl: String? = null,
    val isConfirmed: VerifyStatus? = null,
): Serializable
