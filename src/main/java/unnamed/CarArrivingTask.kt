/*
 * Runnable that, for kind 0, handles a car-arrival event on a CarComing screen. In normal mode it
 * shows the arrival dialog with four reply buttons unless one is already visible, then plays the
 * arrival sound once. In read-only mode it shows a single note dialog instead. Either way it
 * finishes by setting the work's processState to 3, and any other kind does nothing.
 */
package unnamed

import com.energyworldlmited.save.R
import com.obtetec.gettaxi.callcar.CarComing

class CarArrivingTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val carComing = target as CarComing
                if (!carComing.readOnly) {
                    val dialog = carComing.arriveDialog
                    // A dialog that is still showing is left as it is, so repeated runs do not
                    // stack arrival dialogs.
                    if (dialog == null || !dialog.isShowing) {
                        val state = carComing.dispatchState
                        // A non-empty bookWid on the dispatch state selects driverArrivedBwidMsg;
                        // a null state or a null or empty bookWid falls back to driverArrivedMsg.
                        val data = if (state != null && state.bookWid != null && carComing.dispatchState!!.bookWid!!.length > 0) carComing.app.loginInfo.driverArrivedBwidMsg else carComing.app.loginInfo.driverArrivedMsg
                        carComing.arriveDialog = DialogHelper.showDialogForResult(
                            carComing,
                            carComing.app.getString(R.string.car_coming_arrive_title),
                            data,
                            carComing.app.getString(R.string.car_coming_arrive_msg_arrived),
                            ArrivedClickListener(carComing),
                            carComing.app.getString(R.string.car_coming_arrive_msg_one_minute),
                            OneMinuteClickListener(carComing),
                            carComing.app.getString(R.string.car_coming_arrive_msg_three_minute),
                            ThreeMinuteClickListener(carComing),
                            carComing.app.getString(R.string.car_coming_arrive_msg_ok),
                            ArriveOkClickListener(carComing)
                        )
                    }
                    if (!carComing.soundUnavailable) {
                        // arriveSoundStarted limits the sound to one play per screen, and
                        // soundUnavailable stops further attempts once the player has reported
                        // failure.
                        if (!carComing.arriveSoundStarted) {
                            carComing.arriveSoundStarted = true

                            // sound
                            val volume = (Math.log(40.0) / Math.log(50.0)).toFloat()
                            val ret = SoundPlayer.play(carComing.app
                                , R.raw.car_arrive
                                , carComing.soundPath("arrive")
                                , volume
                                , SoundCompleteListener(
                                    carComing,
                                    0
                                )
                            )
                            if (!ret) {
                                carComing.soundUnavailable = true
                            }
                        }
                    }
                } else {
                    DialogHelper.showDialogForResult(
                        carComing,
                        carComing.app.getString(R.string.note),
                        carComing.app.getString(R.string.car_coming_arrive_msg_read_only),
                        carComing.app.getString(R.string.car_coming_arrive_msg_ok),
                        ReadOnlyOkClickListener()
                    )
                }
                // Reached on both branches, and work is asserted non-null here.
                carComing.work!!.processState = 3
            }
        }
    }
}
