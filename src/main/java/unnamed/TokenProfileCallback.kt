/*
 * Handles a com.facebook response for one access token. On error it returns without calling the
 * callback. Otherwise checkNotNull throws if the result is null, and a present result is cached
 * under the token and passed to onSuccess.
 */
package unnamed

import java.util.Objects

class TokenProfileCallback(
    private val callback: ProfileInfoCallback,
    private val accessToken: String
) : com.facebook.e.b_2 {
    override fun a(
        response: com.facebook.i
    ) {
        val callback = this.callback
        val token = this.accessToken


        val error = response.c_3
        val result = response.d_3

        if (error != null) {
            Objects.toString(error.i)
            return
        }

        val jsonObject = checkNotNull(result)
        ProfileCache.cache[token] = jsonObject
        callback.onSuccess(jsonObject)
    }
}
