/*
 * Holds one rental order as a kotlinx.serialization data class whose JSON keys are fixed by
 * @SerialName in PascalCase, so renaming a Kotlin property leaves the wire format unchanged. For
 * example, status is read from and written to "OrderState". Every property has a default, so a key
 * absent from the input decodes to null, an empty string, an empty list or 0 rather than failing.
 * Nested objects such as CarInfo and PriceInfo are serialized through their own types.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.myapplication.models.order.Order")
data class Order(
    @SerialName("OrderId") val orderId: String? = null,// 訂單號碼
    @SerialName("ZulipStreamId") val zulipStreamId: Int? = null,// 聊天 Id
    @SerialName("StartDate") val startDate: String = "",// 出發時間
    @SerialName("EndDate") val endDate: String = "",// 歸還時間
    @SerialName("RentalDays") val rentalDays: Int = 0,// 租車天數
    @SerialName("CreateTime") val createTime: String? = null,// 下單時間
    @SerialName("OrderState") val status: String? = null,// 訂單狀態
    @SerialName("Contract") val contract: String? = null,// 租賃契約
    @SerialName("RentalCompanyName") val rentalCompanyName: String? = null,// 車商（租賃公司）
    @SerialName("CarInfo") val carInfo: CarInfo? = null,// 車輛資訊
    @SerialName("PriceInfo") val priceInfo: PriceInfo? = null,// 金額資訊
    @SerialName("OwnerInfo") val ownerInfo: List<OwnerInfo> = emptyList(),
    @SerialName("CustomerInfo") val customerInfo: CustomerInfo? = null,
    @SerialName("DriverInfo") val driverInfo: DriverInfo? = null,
    @SerialName("RentalLocation") val rentalLocation: Location2? = null,
    @SerialName("ReturnLocation") val returnLocation: Location2? = null,
    @SerialName("CarPhoto") val carPhoto: List<String> = emptyList(),// 車輛照片
    @SerialName("DamagePhoto") val damagePhoto: List<String>? = null,// 瑕疵照片
    @SerialName("Equipment") val equipment: List<String> = emptyList(),// 設備列表
    @SerialName("ExceededMileagePolicy") val exceededMileagePolicy: ExceededMileagePolicy? = null,
    @SerialName("CancellationPolicyRule") val cancellationPolicyRule: List<CancellationPolicyRule> = emptyList(),// 退訂政策
    @SerialName("InsuranceInfo") val insuranceInfo: String = "",// 保險資訊
    @SerialName("ExtraFeeService") val extraFeeService: List<ExtraFeeService> = emptyList(),// 額外費用項目
    @SerialName("ParkingInfo") val parkingInfo: ParkingInfo? = null,
    @SerialName("CarCurrentStatus") val carCurrentStatus: CarCurrentStatus? = null,
    @SerialName("TransactionInfo") val transactionInfo: TransactionInfo? = null,
    @SerialName("ExtraCharges") val extraCharges: List<ExtraCharge>? = null, // 加收費用
    @SerialName("SettleInfo") val settleInfo: SettleInfo? = null,
    @SerialName("InvoiceCarrierInfo") val invoiceCarrierInfo: InvoiceCarrierInfo? = null,
    @SerialName("StatusMessage") val statusMessage: String = "", // 狀態訊息
    @SerialName("CancellationMessage") val cancellationMessage: String? = null, // 取消訊息
    @SerialName("FreeCancellationDeadline") val freeCancellationDeadline: String? = null, // 免費取消期限
    @SerialName("LockboxPassword") val lockboxPassword: String? = null, // 鎖盒密碼
    @SerialName("GuideLineText") val guideLineText: String? = null, // 指引文字
    @SerialName("SystemConfig") val systemConfig: SystemConfig? = null, // 系统参数配置
)
