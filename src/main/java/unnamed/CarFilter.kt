package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The car search criteria sent as the body of a search: the rental period, the point to search
 * around and the optional filter groups (null: not chosen).
 */
@Serializable
@SerialName("com.example.myapplication.models.filter.FilterSelected")
data class CarFilter(
    @SerialName("StartDate")
    val startDateTime: String,
    @SerialName("EndDate")
    val endDateTime: String,
    @SerialName("Coordinate")
    val coordinate: Coordinate? = null,
    @SerialName("CategoryFilter")
    val categoryFilter: AdvancedFilterSelected? = null,
    @SerialName("RangeFilter")
    val rangeFilter: ProductionYearsRange? = null,
) : java.io.Serializable
