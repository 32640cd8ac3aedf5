package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.obtetec.util.TmcApplication

/**
 * Looks up drawable resources, with a given context or the application context.
 */
object DrawableResources {
    /**
     * Theme attributes resolve against the application's theme, not an activity's.
     */
    @JvmStatic
    fun getDrawable(resId: Int): Drawable? = getDrawable(TmcApplication.context, resId)

    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)
}

/** The drawable resource with this id, read with the application context. */
fun Int.asDrawable(): Drawable? = DrawableResources.getDrawable(this)
