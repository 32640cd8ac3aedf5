package com.obtetec.gettaxi.data

import java.io.Serializable

/**
 * 駕照 dto
 */
@kotlinx.serialization.Serializable
data class DrivingLicenseBridgeDto(
    val id: Int? = null,
    val name: String? = null,
    val drivingLicenseFrontPhotoUrl: String? = null,
    val drivingLicenseBackPhotoUrl: String? = null,
    val isConfirmed : VerifyStatus? = null
) : Serializable
