/*
 * Carries one rental response: optional document and selfie records plus lists that default empty
 * when absent.
 */
package com.obtetec.gettaxi.data

import java.io.Serializable

/**
 * Fully qualified because the simple name Serializable refers to the imported java.io interface;
 * defaults make every property optional when decoding.
 */
@kotlinx.serialization.Serializable
data class RentalBridgeResponse(
    val userDefault: UserDefaultDto? = null,
    val idCard: IdCardDto? = null,
    val drivingLicense: DrivingLicenseBridgeDto? = null,
    val selfie: SelfieDto? = null,
    val creditPay: List<CreditPayDto> = emptyList(),
    val invoiceCarriers: List<InvoiceCarrierDto> = emptyList(),
    val stockFavorite: List<Int> = emptyList()
) : Serializable
