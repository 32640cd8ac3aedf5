/*
 * Holds chosen advanced filter values, each nullable and null by default; kotlinx serialization
 * reads and writes them under capitalized key names, and the class also supports Java
 * serialization.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.myapplication.models.filter.AdvancedFilterSelected")
data class AdvancedFilterSelected(
    @SerialName("CarType")
    var carType: String? = null,
    @SerialName("Brand")
    var brand: String? = null,
    @SerialName("ProductionYearsRange")
    var productionYearsRange: ProductionYearsRange? = null,
    @SerialName("Seats")
    var seats: String? = null,
    @SerialName("Transmission")
    var transmission: String? = null,
) : java.io.Serializable
