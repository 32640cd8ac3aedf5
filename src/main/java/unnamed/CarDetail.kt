package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// 用途: 車輛詳細資料
@Serializable
@SerialName("com.example.myapplication.models.car.CarDetail")
data class CarDetail(
    @SerialName("ShopName")
    val rentalCompanyName: String,
    @SerialName("ShopAddress")
    val rentalCompanyAddress: String, //租賃公司地址
    @SerialName("RentalCompanyPhone")
    val rentalCompanyPhone: String? = null,

    @SerialName("StockName")
    val carName: String,
    @SerialName("StockId")
    val carId: Int,
    @SerialName("StockTags")
    val carTags: List<RentalFeatureItem>,
    @SerialName("Photos")
    val photo: List<String>, // 圖片
    @SerialName("Price")
    val carPrice: Int, // 車輛價格
    @SerialName("Seat")
    val seat: Int = 0, //座位數量
    @SerialName("Age")
    val age: Int = 0,
    @SerialName("EnergyType")// 引擎種類
    val energyType: String = "",
    @SerialName("LuggageCount")// 放行李數量
    val luggageCount: Int? = null, // null值代表沒有提供此值
    @SerialName("Transmission")// 手排 or 自排
    val transmission: String? = null, // null值代表沒有提供此值
    @SerialName("MinDistance")// 與用戶的距離
    val minDistance: Double = 0.0,
    @SerialName("RentalLocations")// 取還車位置
    val rentalLocation: List<RentalLocation>,
    @SerialName("Rating")// 平均評分
    val rating: Double,
    @SerialName("TripCount")// 訂單數量
    val tripCount: Int,
    @SerialName("IsFavorite")// 是否已收藏
    var isFavorite: Boolean,
)
