package unnamed

import android.app.Activity
import com.obtetec.gettaxi.callcar.CarComing

/**
 * Runs 2 s after the work reached state 9 (finished): marks the state as handled and closes the
 * screen, so the Controller that opened it routes on by the work's state.
 */
class CarFinishTask(@JvmField val carComing: CarComing, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val work = carComing.work ?: return
        // Marked before the finishing check, so the state is handled even when the screen is
        // already closing.
        work.processState = 9
        if (!carComing.isFinishing) {
            carComing.setResult(Activity.RESULT_OK)
            carComing.finish()
        }
    }
}
