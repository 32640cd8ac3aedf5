package unnamed

import com.obtetec.gettaxi.bean.DirectionBean
import com.obtetec.gettaxi.callcar.CarComing

/**
 * New route from the car to the pickup point. The time of the answer is kept so refreshMapState
 * asks again at most every 15 s; a failed request keeps the route on screen.
 */
class RouteCallback private constructor(@JvmField val carComing: CarComing?, @JvmField val shopMap: ShopMapFragment?) :
        ResultCallback5<DirectionBean?> {
    constructor(carComing: CarComing) : this(carComing, null)

    /** On the shop map, the route between the picked address and the device is animated. */
    constructor(shopMap: ShopMapFragment) : this(null, shopMap)

    override fun onResult(result: DirectionBean?) {
        val shopMap = shopMap
        // The shop map ignores the timer and finishing state. It only needs a route and an
        // attached fragment.
        if (shopMap != null) {
            if (result?.route != null && shopMap.isAdded) {
                shopMap.animateRoute(result.route)
            }
            return
        }
        // Each public constructor sets exactly one of the two, so carComing is non-null here.
        val carComing = carComing!!
        // The time is stamped before the null check, so a failed request still waits the full
        // interval.
        carComing.lastDispatchMillis = System.currentTimeMillis()
        if (result == null || carComing.isFinishing) {
            return
        }
        carComing.carMarker = result
        carComing.refreshMapRoute(result, true)
    }
}
