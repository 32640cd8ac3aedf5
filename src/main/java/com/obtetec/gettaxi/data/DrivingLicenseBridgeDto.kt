package com.obtetec.gettaxi.data

import java.io.Serializable
import unnamed.Serializable2

/**
 * 駕照 dto
 */
@Serializable2
data class DrivingLicenseBridgeDto(
    val id: Int? = null,
    val name: String? = null,
    val drivingLicenseFrontPhotoUrl: String? = null,
    val drivingLicenseBackPhotoUrl: String? = null,
    val isConfirmed : VerifyStatus? = null
) : Serializable
