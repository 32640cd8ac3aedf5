/*
 * Listener for property changes and lifecycle signals, layered on DensityProvider. Implementers
 * must supply the abstract callbacks. onDurationChanged, onCountChanged, onTimeChanged, onReset,
 * onEnd and onRelease have empty default bodies and can be left out.
 */
package unnamed

public interface ValueChangeListener : DensityProvider {
    public fun onSpeedChanged(value: Float)
    public fun onScaleChanged(scale: Float)
    public fun onAlphaChanged(alpha: Float)
    public fun onEnabledChanged(enabled: Boolean)
    public fun onVolumeChanged(volume: Float)
    public fun onOffsetChanged(offset: Float)
    public fun onPositionChanged(position: Long)
    public fun onDurationChanged(duration: Long) {
    }
    public fun onProgressMax(progressMax: Float)
    public fun onLayoutChanged(layoutParams: ClipShape)
    public fun onRotationChanged(rotation: Float)


    public fun onCountChanged(count: Int) {
    }

    public fun onTimeChanged(timeMillis: Long) {
    }

    public fun onStart()

    public fun onPause()

    public fun onReset() {
    }

    public fun onStop()

    public fun onEnd() {
    }

    public fun onRelease() {
    }
}
