/*
 * Click handler that passes the dispatch button's action, parsed as an Int, together with its
 * target and display to performButtonAction on the same CarComing.
 */
package unnamed

import android.view.View

import com.obtetec.gettaxi.callcar.CarComing

class CarComingClickListener(val carComing: CarComing) : View.OnClickListener {      //按鈕點選
    override fun onClick(v: View) {
        val stateCode = carComing.work?.state
        val action = carComing.app.loginInfo.inDispatchButton.action
        // toInt throws NumberFormatException unless action is a decimal integer.
        val parsedAction = action.toInt()
        val button = carComing.app.loginInfo.inDispatchButton
        carComing.performButtonAction(carComing, parsedAction, button.target, button.display)
    }
}
