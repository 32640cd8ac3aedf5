package unnamed

import androidx.activity.result.ActivityResultRegistry

/**
 * Supplies the registry that result launchers are registered against.
 */
interface ActivityResultOwner {
    /**
     * Returns the [ActivityResultRegistry] associated with this class.
     *
     * @return [ActivityResultRegistry] used to register any result launchers.
     */
    val activityResultRegistry: ActivityResultRegistry
}
