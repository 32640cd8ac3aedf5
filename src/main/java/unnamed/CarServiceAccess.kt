package unnamed

import com.example.myapplication.repository.CarRepositoryImpl

/** The shared car search and order service of [AppServices]. */
fun getCarService(): CarRepositoryImpl = AppServices.carService()
