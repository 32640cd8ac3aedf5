package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A range of production years, both ends included; JSON keys "StartYear" and "EndYear".
 */
@Serializable
@SerialName("com.example.myapplication.models.filter.ProductionYearsRange")
data class ProductionYearsRange(
    @SerialName("StartYear")
    val startYear: Int,
    @SerialName("EndYear")
    val endYear: Int,
) : java.io.Serializable
