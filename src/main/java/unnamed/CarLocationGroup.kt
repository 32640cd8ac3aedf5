package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Car location group. */
@Serializable
@SerialName("com.example.myapplication.models.car.CarLocationGroup")
public data class CarLocationGroup(
    @SerialName("LocationId")
    val locationId: Int,

    /** location name. */
    @SerialName("LocationName")
    val locationName: String,

    /** location address. */
    @SerialName("LocationAddress")
    val locationAddress: String,

    /** coordinate. */
    @SerialName("Position")
    val position: Coordinate,

    /** stock amount on hte location. */
    @SerialName("StockCount")
    val stockCount: Int,

    /** stock list. */
    @SerialName("Stocks")
    val stocks: List<CarDetail>,
)
