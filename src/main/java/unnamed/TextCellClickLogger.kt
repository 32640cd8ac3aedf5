/*
 * Acts as a text cell click handler that ignores the clicked id and only logs, under the tag
 * TextCellRendering, that the click callback is null.
 */
package unnamed

import zendesk.logger.Logger

class TextCellClickLogger : Function1<String, Unit> {
    override fun invoke(id: String) {
        Logger.f("TextCellRendering", "TextCellRendering#onCellClicked == null")
    }
}
