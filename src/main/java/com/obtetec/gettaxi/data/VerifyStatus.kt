package com.obtetec.gettaxi.data

/**
 * Review state of an uploaded rental document (ID card, driving licence, selfie), as the bridge
 * API names it in "IsConfirmed".
 */
@kotlinx.serialization.Serializable
enum class VerifyStatus {
    /**
     * Decoded by name, so renaming a constant breaks reading "IsConfirmed"; the declaration order
     * is not part of the format.
     */
    Pending,
    Approved,
    Rejected,
}
