/*
 * Carries a signing company's id, name, version and memIdNotTel flag, each field tagged with a
 * NameAlias key.
 */
package com.obtetec.gettaxi.bean

import java.io.Serializable
import unnamed.NameAlias

data class SigningTaxCinfo(
    @field:NameAlias("ppe_comid") var companyId: String,
    @field:NameAlias("cname") var companyName: String,
    @field:NameAlias("ver") var version: String,
    @field:NameAlias("memIdNotTel") var memIdNotTel: String
) : Serializable {
    /**
     * True only for exactly "Y"; "y", "N" or an empty string give false.
     */
    val isMemIdNotTel get() = memIdNotTel == "Y"
}
