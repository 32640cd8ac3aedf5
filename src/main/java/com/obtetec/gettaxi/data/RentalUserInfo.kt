/*
 * Holds one user's profile, contact and verification data, encodable by kotlinx.serialization and
 * by Java serialization.
 */
package com.obtetec.gettaxi.data

import java.io.Serializable


/**
 * Missing keys decode to empty text, false or zero; an explicit null stays null, since every
 * property is nullable.
 */
@kotlinx.serialization.Serializable
data class RentalUserInfo(
    val name: String? = "",
    val realName: String? = "",
    val birthday: String? = "",
    val photoUrl: String? = "",
    val idNumber: String? = "",
    val fcmToken: String? = "",
    val password: String? = "",
    val userId: String? = "",
    val phone: String? = "",
    val phoneConfirmed: Boolean? = false,
    val email: String? = "",
    val emailConfirmed: Boolean? = false,
    val idCardConfirmed: String? = "",
    val drivingLicenseConfirmed: String? = "",
    val selfieConfirmed: String? = "",
    val rating: Double? = 0.0,
    val tripCount: Int? = 0,
    val verified: Boolean? = false,
    val address: String? = "",
): Serializable
