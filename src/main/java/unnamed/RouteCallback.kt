package unnamed

import com.obtetec.gettaxi.bean.DirectionBean
import com.obtetec.gettaxi.callcar.CarComing

/**
 * New route from the car to the pickup point. The time of the answer is kept so refreshMapState
 * asks again at most every 15 s; a failed request keeps the route on screen.
 */
class RouteCallback(@JvmField val carComing: CarComing) : ResultCallback5<DirectionBean?> {
    override fun onResult(result: DirectionBean?) {
        carComing.lastDispatchMillis = System.currentTimeMillis()
        if (result == null || carComing.isFinishing) {
            return
        }
        carComing.carMarker = result
        carComing.refreshMapRoute(result, true)
    }
}
