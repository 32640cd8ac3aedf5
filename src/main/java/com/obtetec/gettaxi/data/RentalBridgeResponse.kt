package com.obtetec.gettaxi.data

import java.io.Serializable
import unnamed.fu8

/**
 * Every field has a default, so absent parts arrive as null or empty lists rather than failing
 * construction.
 */
@fu8
data class RentalBridgeResponse(
    val userDefault: UserDefaultDto? = null,
    val idCard: IdCardDto? = null,
    val drivingLicense: DrivingLicenseBridgeDto? = null,
    val selfie: SelfieDto? = null,
    val creditPay: List<CreditPayDto> = emptyList(),
    val invoiceCarriers: List<InvoiceCarrierDto> = emptyList(),
    val stockFavorite: List<Int> = emptyList()
) : Serializable
