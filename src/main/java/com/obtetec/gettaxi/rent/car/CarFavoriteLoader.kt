/*
 * Fetches favorites from the repository service for a token and the referenced car ids.
 */
package com.obtetec.gettaxi.rent.car

import kotlin.jvm.internal.Ref
import unnamed.AppServices
import unnamed.CoroutineScopeProvider

//載入是否為喜好

suspend fun CoroutineScopeProvider.loadCarFavorites(
    carFavoriteIds: Ref.ObjectRef<List<Int>>,
    token: String?
) {
    // Null or empty ids send an empty list; a null token throws.
    if (carFavoriteIds.element?.isNotEmpty() == true) {
        AppServices.favoriteRepository().service.fetchFavorites(token!!, carFavoriteIds.element)
    } else {
        AppServices.favoriteRepository().service.fetchFavorites(token!!, emptyList())
    }
}
