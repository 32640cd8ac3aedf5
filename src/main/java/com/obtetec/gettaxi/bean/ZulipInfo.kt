package com.obtetec.gettaxi.bean

import java.io.Serializable
import unnamed.Serializable2

/**
 * orderId is the only nullable field. Every other field must be supplied.
 */
@Serializable2
data class ZulipInfo(
    val orderId: String?,
    val zulipStreamId: Int,
    val zulipStreamName: String,
    val zulipTopicName: String,
    val zulipApiKey: String,
    val zulipServerUrl: String
) : Serializable
