/*
 * Disposing calls unbind on the wrapped ScreenModel, and nothing else.
 */
package unnamed

class SubscriptionDisposable(val delegate: ScreenModel) : Disposable {
    override fun dispose() {
        delegate.unbind()
    }
}
