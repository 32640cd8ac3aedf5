package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What the rental home page shows: the banner image and the regions with their cities.
 */
@Serializable
@SerialName("com.example.myapplication.models.home.HomeInfo")
data class HomeInfo(
    @SerialName("BannerPhotoUrl")
    val bannerPhotoUrl: String? = null,
    @SerialName("Locations")
    val locations: List<HomeLocationGroup> = emptyList(),
)

/** One region of the home page and the cities in it. */
@Serializable
@SerialName("com.example.myapplication.models.home.HomeLocationGroup")
data class HomeLocationGroup(
    @SerialName("Name")
    val name: String,
    @SerialName("Cities")
    val cities: List<LocationItem> = emptyList(),
)
