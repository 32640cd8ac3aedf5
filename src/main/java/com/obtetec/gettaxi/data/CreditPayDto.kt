package com.obtetec.gettaxi.data

import java.io.Serializable

/**
 * 信用卡dto
 */
@kotlinx.serialization.Serializable
data class CreditPayDto(
    val id: Int? = null,
    val cardToken: String? = null, //卡片 Token
    val cardKey: String? = null,
    val binCode: String? = null, // 卡片 BIN 碼
    val memberId: String? = null,
    val cardType: String? = null, // 卡片類型
    val lastDigits: String? = null, // 卡號末碼
    val expirationYear: Int? = null, // 到期年
    val expirationMonth: Int? = null, // 到期月
    val cardholderName: String? = null, // 持卡人姓名
    val billingAddress: String? = null, // 帳單地址
    val isActive: Boolean? = null, // 是否有效
    val isDefault: Boolean? = null, // 是否為主要卡片
    val maskedCardNumber: String? = null
) : Serializable
