/*
 * Dispatches on kind: 0 calls CameraPreview.a with the target's this$0 field, and any other value
 * invokes the function held in an ObjectRef, doing nothing when it is null.
 */
package unnamed

import com.journeyapps.barcodescanner.CameraPreview
import kotlin.jvm.internal.Ref

class CameraPreviewRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> CameraPreview.a((target as CameraPreview.c).`this$0`)
            else -> ((target as Ref.ObjectRef<*>).element as Function0<*>?)?.invoke()
        }
    }
}
