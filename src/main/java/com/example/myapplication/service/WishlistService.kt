package com.example.myapplication.service

import com.example.myapplication.util.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CarDetail
import unnamed.WishlistUseCases

/**
 * Favorites are changed by sending the full list of car IDs to updateFavoritesUseCase, so each
 * change first needs the current list and must carry every other ID along with it.
 */
class WishlistService(
    private val useCases: WishlistUseCases
) {
    /**
     * This reads the list and then writes it in two separate calls, so a change made elsewhere
     * between them is overwritten. A failed read is returned as is and nothing is written.
     */
    suspend fun addSingleFavorite(
        carId: Int,
        startDate: String,
        endDate: String,
        token: String
    ): ApiResult<Unit> = withContext(Dispatchers.IO) {
        // Get the current favorites list
        val favoritesResult = useCases.getFavoriteCarListUseCase(startDate, endDate, token)
        // The when is exhaustive, so every result type must be handled.
        when (favoritesResult) {
            is ApiResult.ApiSuccess -> {
                val currentFavorites = favoritesResult.data
                // Convert to list of car IDs
                val currentFavoriteIds = currentFavorites.map { it.carId }
                
                // Check if already favorite
                if (currentFavoriteIds.contains(carId)) {
                    // Already a favorite, no need to add
                    return@withContext ApiResult.ApiSuccess(Unit, 200)
                }
                
                // Add the new favorite while preserving existing ones
                val newFavoriteIds = currentFavoriteIds + listOf(carId)
                // Remove duplicates
                val uniqueFavoriteIds = newFavoriteIds.distinct()
                // The whole list is sent, not just the new ID, so any ID left out here would be
                // dropped from the stored favorites.
                return@withContext useCases.updateFavoritesUseCase(token, uniqueFavoriteIds)
            }
            is ApiResult.ApiFail -> return@withContext favoritesResult
            is ApiResult.ApiError -> return@withContext favoritesResult
            is ApiResult.Logout -> return@withContext favoritesResult
        }
    }

    suspend fun removeSingleFavorite(
        carId: Int,
        startDate: String,
        endDate: String,
        token: String
    ): ApiResult<Unit> = withContext(Dispatchers.IO) {
        // Get the current favorites list
        val favoritesResult = useCases.getFavoriteCarListUseCase(startDate, endDate, token)
        when (favoritesResult) {
            is ApiResult.ApiSuccess -> {
                val currentFavorites = favoritesResult.data
                // Convert to list of car IDs
                val currentFavoriteIds = currentFavorites.map { it.carId }
                
                // If the car is already not in favorites, no need to remove
                if (!currentFavoriteIds.contains(carId)) {
                    // A success with code 200 is made up locally, with no update call, so removing
                    // a car that is not a favorite still counts as success.
                    return@withContext ApiResult.ApiSuccess(Unit, 200)
                }
                
                // Remove only the specific car while preserving others
                val removedIds = listOf(carId)
                // For example, if the favorites are [3, 7, 9] and carId is 7, the list sent is [3,
                // 9].
                val updatedFavoriteIds = currentFavoriteIds.filter { !removedIds.contains(it) }
                return@withContext useCases.updateFavoritesUseCase(token, updatedFavoriteIds)
            }
            is ApiResult.ApiFail -> return@withContext favoritesResult
            is ApiResult.ApiError -> return@withContext favoritesResult
            is ApiResult.Logout -> return@withContext favoritesResult
        }
    }

    suspend fun getFavoriteCarList(
        startDate: String,
        endDate: String,
        token: String
    ): ApiResult<List<CarDetail>> = withContext(Dispatchers.IO) {
        useCases.getFavoriteCarListUseCase(startDate, endDate, token)
    }

    /**
     * Toggle favorite status for a car while preserving existing favorites
     * @param carId The car ID to toggle
     * @param currentIsFavorite Current favorite status
     * @param allFavoriteCarIds All current favorite car IDs
     * @param token Authentication token
     * @return ApiResult containing Unit on success or error information
     */
    suspend fun toggleFavorite(
        carId: Int,
        currentIsFavorite: Boolean,
        allFavoriteCarIds: ArrayList<Int>,
        token: String
    ): ApiResult<Unit> = withContext(Dispatchers.IO) {
        // Calculate new favorites list based on current state
        val newFavoriteIds = if (currentIsFavorite) {

            // This uses the caller's list rather than reading it again, so the result is only as
            // current as allFavoriteCarIds.
            allFavoriteCarIds.filter { it != carId }
        } else {

            // Nothing removes duplicates here, unlike addSingleFavorite.
            allFavoriteCarIds + carId
        }
        

        return@withContext useCases.updateFavoritesUseCase(token, newFavoriteIds)
    }
}
