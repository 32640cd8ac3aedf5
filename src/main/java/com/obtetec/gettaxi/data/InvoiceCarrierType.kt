package com.obtetec.gettaxi.data

/**
 * Kind of e-invoice carrier saved for the rental member ("InvoiceCarrierType" of the bridge API).
 * A name the server sends that matches no constant parses to null.
 */
@kotlinx.serialization.Serializable
enum class InvoiceCarrierType {
    /**
     * The constant names are the serialized values, so renaming one changes what is read and sent.
     */
    MobileBarcode,
    CitizenDigitalCertificate,
}
