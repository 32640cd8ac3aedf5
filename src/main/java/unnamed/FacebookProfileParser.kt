/*
 * Turns a JSON object into a Profile and passes it to com.facebook.k.d_3.a() with true. The
 * object's get() delegates to zzrh.zza(). The companion holds a shared instance, a list of image
 * MIME types and a binary search over a SparseArray2 whose values are sorted by key.
 */
package unnamed

import android.net.Uri
import com.facebook.Profile
import com.google.android.gms.internal.measurement.zzrh
import org.json.JSONObject

class FacebookProfileParser : ValueSupplier
{

    override fun get(): Any?
    {
        val defaults = SupplierDefaults.values
        return zzrh.zza()
    }

    fun parseProfile(json: JSONObject?)
    {
        // optString with a null fallback yields null when "id" is absent, and the method then
        // returns without building a profile.
        val id = json?.optString("id", null) ?: return
        val link = json.optString("link")
        // A missing "profile_picture" gives null, so the profile's picture Uri stays null.
        val pictureUrl = json.optString("profile_picture", null)
        val profile = Profile(
            id,
            json.optString("first_name"),
            json.optString("middle_name"),
            json.optString("last_name"),
            json.optString("name"),
            if (link != null) Uri.parse(link) else null,
            if (pictureUrl != null) Uri.parse(pictureUrl) else null
        )
        com.facebook.k.d_3.a().a(profile, true)
    }

    companion object
    {
        @JvmField
        val instance = FacebookProfileParser()

        @JvmField
        val mimeTypes = arrayOf("image/jpeg", "image/png", "image/gif", "image/jpg", "image/webp", "image/svg+xml")

        // Binary search over the entries sorted by key; returns the matching index or the one just before the key
        @JvmStatic
        fun findInsertionIndex(key: Int, sparseArray: SparseArray2): Int
        {
            // An empty array gives f = -1, so the loop is skipped and 0 is returned.
            var s = 0
            var f = sparseArray.size - 1
            var m = 0
            while (s < f)
            {
                // Taking half the gap and adding s keeps the midpoint from overflowing, as s + f
                // could.
                m = (f - s) / 2 + s
                val values = sparseArray.values
                val element = values[m]!!
                val value = element.key
                if (value == key) return m
                if (value < key)
                {
                    s = m + 1
                    val nextElement = values[s]!!
                    // Keys [2, 5, 9] with key 6: m = 1, 5 < 6, s = 2, 9 > 6, so 1 is returned.
                    if ((key < nextElement.key)) return m
                }
                else
                {
                    f = m - 1
                }
            }
            // When the loop ends with s == f, s is returned even if that entry's key differs from
            // the key.
            return s
        }
    }
}
