package unnamed

import android.graphics.drawable.Drawable
import com.obtetec.gettaxi.callcar.CarComing

/**
 * Glide-style target that sets the loaded drawable as the background of coming's backgroundView.
 */
class CarComingBackgroundTarget(val coming: CarComing) : LoadTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: ResourceTransition<in Drawable>?) {
        coming.backgroundView!!.setBackground(resource)
    }

    /**
     * Clearing drops the background so the released drawable is no longer drawn.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        coming.backgroundView!!.setBackground(null)
    }
}
