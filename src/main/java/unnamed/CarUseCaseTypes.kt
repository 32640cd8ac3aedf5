package unnamed

import com.example.myapplication.repository.CarRepositoryImpl

/** The car and order calls that [CarUseCases] groups; each is done by [api]. */
class CarSearchUseCase(val api: CarRepositoryImpl)

/**
 * These classes hold only the repository; the code here gives them no behaviour of their own.
 */
class CarGroupedSearchUseCase(val api: CarRepositoryImpl)

class CarDetailUseCase(val api: CarRepositoryImpl)

class CalculateOrderUseCase(val api: CarRepositoryImpl)

class OrderUseCases(val api: CarRepositoryImpl)

class OrderDetailUseCase(val api: CarRepositoryImpl)

class OrderListUseCase(val api: CarRepositoryImpl)

class InsuranceOptionsUseCase(val api: CarRepositoryImpl)

class RentalLocationsUseCase(val api: CarRepositoryImpl)

class ExtraServicesUseCase(val api: CarRepositoryImpl)
