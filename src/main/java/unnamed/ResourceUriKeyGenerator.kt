package unnamed

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri

/**
 * A [CacheKeyGenerator] that generates keys using [Uri] of a resource that is referenced using the `android.resource`
 * scheme, if the [Uri] uses the `android.resource` scheme (if it doesn't, then it uses `uri.toString()`).
 *
 * For such URIs this [CacheKeyGenerator] appends the night-mode bits of the current UI mode to the key, so that
 * the night and default variants of the resource get separate keys.
 */
class ResourceUriKeyGenerator : CacheKeyGenerator<Uri> {
    override fun generateKey(data: Uri, options: KeyOptions): String {
        // Other schemes get the plain URI as key, so night and day share one cache entry.
        if (data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) {
            return data.toString()
        }
        // Keeps only the night bits, e.g. UI_MODE_NIGHT_YES gives a key ending in "-32".
        val uiMode = options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return data.toString() + "-" + uiMode
    }
}
