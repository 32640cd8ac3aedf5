package unnamed

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.obtetec.gettaxi.callcar.CarComing

/**
 * Glide-style target that sets the loaded drawable as the background of coming's car-type badge.
 */
class CarComingBackgroundTarget(val coming: CarComing) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        coming.carTypeView!!.background = resource
    }

    /**
     * Clearing drops the background so the released drawable is no longer drawn.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        coming.carTypeView!!.background = null
    }
}
