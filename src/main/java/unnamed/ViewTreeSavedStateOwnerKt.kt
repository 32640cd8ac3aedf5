package unnamed

import android.view.View

/**
 * Walks from this view up through its parents and returns the first owner found in the tag. The
 * walk stops with null when a parent is not a View.
 */
fun View.findSavedStateOwner(): SavedStateOwner? {
    var currentView: View? = this
    while (currentView != null) {
        val taggedOwner = currentView.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateOwner
        if (taggedOwner != null) return taggedOwner

        val parent = ViewParents.parentOf(currentView)
        currentView = parent as? View
    }
    return null
}

/**
 * Passing null clears the tag, so later lookups continue to ancestors.
 */
fun View.setSavedStateOwner(owner: SavedStateOwner?) {
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
