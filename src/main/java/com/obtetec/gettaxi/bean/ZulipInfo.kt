/*
 * Holds chat stream settings for an order, serializable through both kotlinx.serialization and
 * java.io.
 */
package com.obtetec.gettaxi.bean

import java.io.Serializable

@kotlinx.serialization.Serializable
data class ZulipInfo(
    val orderId: String?,
    val zulipStreamId: Int,
    val zulipStreamName: String,
    val zulipTopicName: String,
    val zulipApiKey: String,
    val zulipServerUrl: String
) : Serializable
