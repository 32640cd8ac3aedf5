package com.obtetec.gettaxi.data

import java.io.Serializable


/*
id
string
nullable: true
idCardFrontPhotoUrl
string
nullable: true
idCardBackPhotoUrl
string
nullable: true
isConfirmed
VerifyStatus
nullable: true
* */
@kotlinx.serialization.Serializable
data class IdCardDto(
    val id: Int? = null,
    val idCardFrontPhotoUrl: String? = null,
    val idCardBackPhotoUrl: String? = null,
    val isConfirmed: VerifyStatus? = null,
) : Serializable
