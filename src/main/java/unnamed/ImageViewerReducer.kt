/*
 * Produces the next ImageViewerRendering by passing the current state through an
 * ImageViewerStateUpdate built from the activity and events.
 */
package unnamed

import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity

class ImageViewerReducer(
    val activity: ImageViewerActivity,
    val events: ImageViewerEvents,
) : (ImageViewerRendering) -> ImageViewerRendering {
    override fun invoke(currentRendering: ImageViewerRendering): ImageViewerRendering {
        val builder = ImageViewerRendering.Builder()
        builder.onBackButtonClicked = currentRendering.onBackButtonClicked
        builder.state = currentRendering.state
        val stateUpdate = ImageViewerStateUpdate(activity, events)
        builder.state = stateUpdate(builder.state)
        // Replaces the handler copied from currentRendering, so the incoming back handler is never
        // kept.
        builder.onBackButtonClicked = BackButtonHandler(activity)
        return ImageViewerRendering(builder)
    }
}
