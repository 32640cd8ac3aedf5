package com.obtetec.gettaxi.rent.temp

/** The image server's answer to an upload: the stored file's name and URL, and the reply as sent. */
data class ImageUploadResult(
    val fileName: String?,
    val url: String?,
    val rawJson: String
)
