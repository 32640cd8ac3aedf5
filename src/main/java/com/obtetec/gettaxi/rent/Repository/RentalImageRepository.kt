/*
 * Uploads an image through ImageApiClient and returns its string result, throwing
 * IllegalStateException when the client returns null so callers never receive a null value.
 */
package com.obtetec.gettaxi.rent.Repository

import com.obtetec.gettaxi.TaxiApp
import com.obtetec.gettaxi.rent.temp.ImageApiClient

object RentalImageRepository {
    suspend fun uploadImg(imagePath: String, fileName: String): String {
        val baseUrl = "https://images.example/api/v1/"
        val ok = ImageApiClient.client;
        val context = TaxiApp.appContext
        val result = ImageApiClient.uploadImage(imagePath, fileName)
        val finalResult = result ?: throw IllegalStateException("upload image failed")
        return finalResult

    }
}
