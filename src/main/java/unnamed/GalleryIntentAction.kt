/*
 * Launches the gallery intent through the state's launcher, then stores the result callback on
 * that same state for the selected image.
 */
package unnamed

import android.content.Intent

internal class GalleryIntentAction(
    private val owner: ConversationScreenState,
    private val intent: Intent,
    private val onResult: ImageSelectedCallback
) : () -> Unit {
    override fun invoke() {
        owner.galleryLauncher.launch(intent)
        owner.imageSelectedCallback = onResult
    }
}
