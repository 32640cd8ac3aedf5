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
) {
    /**
     * A group made on the phone from locations sharing one position, with their stock counts
     * summed; it names no single location, so id, name and address are left empty.
     */
    constructor(lat: Double, lng: Double, count: Int, stocks: List<CarDetail>) :
        this(0, "", "", Coordinate(lat, lng), count, stocks)

    /**
     * lat, lng and count are read-only views over position and stockCount, so the secondary
     * constructor's arguments come back through them unchanged.
     */
    val lat: Double get() = position.lat

    val lng: Double get() = position.lng

    /**
     * count mirrors stockCount, not stocks.size, and the two are set independently.
     */
    val count: Int get() = stockCount
}
