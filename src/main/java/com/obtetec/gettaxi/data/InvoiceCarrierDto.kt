package com.obtetec.gettaxi.data

import java.io.Serializable

import unnamed.Serializable2

/**
 * Every field defaults to null, so a partial payload still deserializes and callers must
 * null-check each field.
 */
@Serializable2
data class InvoiceCarrierDto(
    val id: Int? = null,
    val type: InvoiceCarrierType? = null,
    val carrierId: String? = null,
    ) : Serializable
