package unnamed

import com.example.myapplication.util.ApiResult

/**
 * The rider's map lookups (place search, place detail, geocode, reverse geocode, each answered
 * as its raw JSON text) and favourite cars on the API hosts.
 */
interface PassengerRepository {
    suspend fun getAddressAutoComplete(text: String): ApiResult<String>

    suspend fun getAddressDetail(url: String): ApiResult<String>

    /**
     * Only the favourites update answers with no body; every other call answers with raw JSON
     * text.
     */
    suspend fun updateFavorites(token: String, patches: List<Int>): ApiResult<Unit>

    suspend fun getGeocode(address: String): ApiResult<String>

    suspend fun getReverseGeocoding(location: String): ApiResult<String>

    suspend fun getFavorites(rentalStart: String, rentalEnd: String, token: String): ApiResult<String>
}
