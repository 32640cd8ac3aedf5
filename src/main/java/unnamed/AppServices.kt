package unnamed

import com.example.myapplication.di.AppBootstrap
import com.example.myapplication.network.ApiHost
import com.example.myapplication.repository.CarRepositoryImpl
import com.example.myapplication.repository.HomeRepositoryImpl
import com.example.myapplication.repository.PassengerRepositoryImpl
import com.example.myapplication.repository.UserRepositoryImpl
import com.example.myapplication.service.CarService
import com.example.myapplication.service.HomeService
import com.example.myapplication.service.WishlistService
import com.example.myapplication.usecase.wishlist.GetFavoriteCarListUseCase
import com.example.myapplication.util.ApiResult

/** The customer API that [AppServices.initialize] sets up; [token] is not used by the services. */
data class ApiConfig(val baseUrl: String, val token: String)

/**
 * The rental screens' entry to the Ktor API layer: one shared instance of each service, made by
 * [param] on first use over the repositories of com.example.myapplication.
 */
object AppServices {
    /**
     * These are lateinit, so reading one before param() has built it throws. Every getter calls
     * param() first.
     */
    private lateinit var cars: CarService
    private lateinit var favorites: FavoriteRepository
    private lateinit var wishlist: WishlistService
    private lateinit var home: HomeService

    /**
     * Synchronized so that two threads never build two sets of services.
     */
    @JvmStatic
    @Synchronized
    fun param() {
        // isReady is set only after every service is built, so a throw part-way lets the next call
        // start over.
        if (AppBootstrap.isReady) return
        val carRepository = CarRepositoryImpl()
        cars = CarService(
            CarUseCases(
                CarSearchUseCase(carRepository), CarGroupedSearchUseCase(carRepository),
                CarDetailUseCase(carRepository), CalculateOrderUseCase(carRepository),
                OrderUseCases(carRepository), OrderDetailUseCase(carRepository),
                OrderListUseCase(carRepository), InsuranceOptionsUseCase(carRepository),
                RentalLocationsUseCase(carRepository), ExtraServicesUseCase(carRepository),
                RepositoryHolder(carRepository),
            )
        )
        val passenger = PassengerRepositoryImpl()
        favorites = FavoriteRepository(passenger)
        // The update step is a reference to the passenger repository's updateFavorites.
        wishlist = WishlistService(WishlistUseCases(GetFavoriteCarListUseCase(passenger), passenger::updateFavorites))
        home = HomeService(HomeUseCases(HomeRepositoryImpl(), UserRepositoryImpl()))
        AppBootstrap.isReady = true
    }

    /** Sets up the services with the customer API at [config]'s base URL. */
    @JvmStatic
    fun initialize(config: ApiConfig) {
        // setBaseUrl comes first and drops any cached customer client, so the next one built uses
        // this URL.
        ApiClients.setBaseUrl(ApiHost.CUSTOMER, config.baseUrl)
        param()
    }

    @JvmStatic
    fun carService(): CarService {
        param()
        return cars
    }

    @JvmStatic
    fun favoriteRepository(): FavoriteRepository {
        param()
        return favorites
    }

    @JvmStatic
    fun homeService(): HomeService {
        param()
        return home
    }

    @JvmStatic
    fun getWishlistService(): WishlistService {
        param()
        return wishlist
    }
}

/** The rider's map lookups ([api]). */
class FavoriteRepository(val api: PassengerRepository)

/** WishlistService's two steps: read the favourite cars of a period, replace the favourite list. */
class WishlistUseCases(
    val getFavoriteCarListUseCase: GetFavoriteCarListUseCase,
    val updateFavoritesUseCase: suspend (token: String, carIds: List<Int>) -> ApiResult<Unit>,
)

/** The shared car service of [AppServices]. */
fun getCarService(): CarService = AppServices.carService()
