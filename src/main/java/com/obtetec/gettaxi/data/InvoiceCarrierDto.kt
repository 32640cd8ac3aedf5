/*
 * Serializable holder for an invoice carrier record, with every field optional.
 */
package com.obtetec.gettaxi.data

import java.io.Serializable


@kotlinx.serialization.Serializable
data class InvoiceCarrierDto(
    val id: Int? = null,
    val type: InvoiceCarrierType? = null,
    val carrierId: String? = null,
    ) : Serializable
