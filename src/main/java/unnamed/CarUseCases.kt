/*
 * Groups eleven use-case and repository objects into one immutable data class, so callers can
 * receive them as a single value with structural equality, copy and componentN accessors.
 */
package unnamed

public data class CarUseCases(
    public val searchCars: CarSearchUseCase,
    public val searchCarsGrouped: CarGroupedSearchUseCase,
    public final val getCarDetail: CarDetailUseCase,
    public final val calculateOrder: CalculateOrderUseCase,
    public final val createOrder: OrderUseCases,
    public final val getOrderDetail: OrderDetailUseCase,
    public final val getOrderList: OrderListUseCase,
    public final val getInsuranceOptions: InsuranceOptionsUseCase,
    public final val getRentalLocations: RentalLocationsUseCase,
    public final val getExtraServices: ExtraServicesUseCase,
    public final val updateOrder: RepositoryHolder
)
