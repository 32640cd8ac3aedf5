/*
 * Holds one rental order as seen by the car owner, as a kotlinx.serialization model whose
 * PascalCase JSON keys map to camelCase properties through @SerialName. Car, price, customer,
 * driver, location, policy, payment and settlement details sit in nested serializable types. Dates
 * and times stay as raw strings and are not parsed here.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A property with no default value must appear in the input, or decoding fails. ParkingInfo,
 * CarCurrentStatus and TransactionInfo therefore accept null but still need their key:
 * "ParkingInfo": null decodes to null, while a missing key throws. List properties that have
 * defaults become empty when their key is absent. DamagePhoto and ExtraCharges instead default to
 * null, so an absent key can be told apart from an empty list. Every other nullable property with
 * a default also becomes null when its key is absent.
 */
@Serializable
data class OwnerOrder(
    @SerialName("OrderId")
    val orderId: String,//订单号

    @SerialName("ZulipStreamId")
    val zulipStreamId: Int? = null,//Zulip 消息流 ID

    @SerialName("StartDate")
    val startDate: String,//开始时间

    @SerialName("EndDate")
    val endDate: String,//结束时间

    @SerialName("RentalDays")
    val rentalDays: Int,//租期天数

    @SerialName("CreateTime")
    val createTime: String? = null,//订单创建时间

    @SerialName("UpdateTime")
    val updateTime: String? = null,//订单更新时间

    @SerialName("OrderState")
    val orderState: String,//订单状态

    @SerialName("Contract")
    val contract: String? = null,//合同编号，不存在时为 null

    @SerialName("RentalCompanyName")
    val rentalCompanyName: String? = null,//租赁公司名称

    @SerialName("CarInfo")
    val carInfo: OwnerCarInfo,//车辆基本信息

    @SerialName("PriceInfo")
    val priceInfo: PriceInfo,//车辆租赁价格明细信息

    @SerialName("OwnerInfo")
    val ownerInfo: List<OwnerInfo> = emptyList(),//租赁商信息

    @SerialName("CustomerInfo")
    val customerInfo: CustomerInfo,//客户（租客）信息

    @SerialName("DriverInfo")
    val driverInfo: DriverInfo,//租赁车辆司机信息

    @SerialName("RentalLocation")
    val rentalLocation: Location2,//派送地点

    @SerialName("ReturnLocation")
    val returnLocation: Location2,//接返地点

    @SerialName("CarPhoto")
    val carPhoto: List<String> = emptyList(),//车辆图片

    @SerialName("DamagePhoto")
    val damagePhoto: List<String>? = null,//损坏部位图片url列表

    @SerialName("Equipment")
    val equipment: List<String> = emptyList(),//配套设施名称列表

    @SerialName("ExceededMileagePolicy")
    val exceededMileagePolicy: ExceededMileagePolicy,//超公里政策

    @SerialName("CancellationPolicyRule")
    val cancellationPolicyRule: List<CancellationPolicyRule> = emptyList(),//退订政策

    @SerialName("InsuranceInfo")
    val insuranceInfo: String? = null,//保险信息

    @SerialName("ExtraFeeService")
    val extraFeeService: List<ExtraFeeService> = emptyList(),//附加费用服务

    @SerialName("ParkingInfo")
    val parkingInfo: OwnerParkingInfo?,//车位信息

    @SerialName("CarCurrentStatus")
    val carCurrentStatus: CarCurrentStatus?,//车辆当前状态

    @SerialName("TransactionInfo")
    val transactionInfo: TransactionInfo?,//交易信息

    @SerialName("ExtraCharges")
    val extraCharges: List<ExtraCharge>? = null,//额外费用明细

    @SerialName("InvoiceCarrierInfo")
    val invoiceCarrierInfo: InvoiceCarrierInfo,//发票信息

    @SerialName("IsRentalAgreementDataComplete")
    val isRentalAgreementDataComplete: Boolean? = null,//租赁合同资料是否完整

    @SerialName("StatusMessage")
    val statusMessage: String,//订单状态提示信息

    @SerialName("SettleInfo")
    val settleInfo: OwnerSettleInfo? = null,//结算信息

    @SerialName("GuideLineText")
    val guideLineText: String? = null,//引导文案

    @SerialName("SystemConfig")
    val systemConfig: SystemConfig? = null//系统配置
)
