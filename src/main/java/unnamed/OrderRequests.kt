package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An order placed on a stock (place-order): the rental period and where the car is handed over and returned. */
@Serializable
@SerialName("com.example.myapplication.models.order.CreateOrderRequest")
data class CreateOrderRequest(
    @SerialName("StartDate") val startDate: String,
    @SerialName("EndDate") val endDate: String,
    @SerialName("Location") val location: OrderRentalLocation,
)

/** The answer to place-order: the new order's id. */
@Serializable
@SerialName("com.example.myapplication.models.order.CreateOrderResponse")
data class CreateOrderResponse(
    @SerialName("OrderId") val orderId: String,
)

/** The body of an order action (PUT /v5/orders/{id}): the action and the part that it takes. */
@Serializable
@SerialName("com.example.myapplication.models.order.OrderActionRequest")
data class OrderActionRequest(
    @SerialName("Action") val action: String,
    @SerialName("Payment") val payment: PayBody? = null,
    @SerialName("Cancellation") val cancellation: CancelBody? = null,
    @SerialName("Extension") val extension: ExtensionBody? = null,
    @SerialName("ReturnInfo") val returnInfo: OrderReturnBody? = null,
)

/**
 * The id has no default, so the key is always written; under the default Json settings a null id
 * goes out as an explicit null.
 */
@Serializable
data class PayBody(@SerialName("CreditCardId") val creditCardId: Int?)

@Serializable
data class CancelBody(@SerialName("Reason") val reason: String?)

/**
 * newEndDate is required and has no default; the reason may be null and is then written as null.
 */
@Serializable
data class ExtensionBody(
    @SerialName("NewEndDate") val newEndDate: String,
    @SerialName("Reason") val reason: String?,
)

/** The answer to an order action: its HTTP-like code and the title the success page shows. */
@Serializable
@SerialName("com.example.myapplication.models.order.UpdateOrderResponse")
data class UpdateOrderResponse(
    @SerialName("Code") val code: Int = 0,
    @SerialName("Title") val title: String? = null,
)

/** The customer's orders as the itinerary tabs list them. */
@Serializable
@SerialName("com.example.myapplication.models.order.CustomerOrderList")
data class CustomerOrderList(
    @SerialName("UnEstablishedList") val unEstablishedList: List<OrderDetails> = emptyList(),
    @SerialName("OrderList") val orderList: List<OrderDetails> = emptyList(),
    @SerialName("HistoryList") val historyList: List<OrderDetails> = emptyList(),
)

/** The detail of a stock for a rental period (POST /v5/stocks/{id}): the car as the search lists it. */
typealias CarDetailResponse = CarDetail
