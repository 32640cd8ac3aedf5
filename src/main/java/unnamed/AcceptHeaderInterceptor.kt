package unnamed

import okhttp3.Interceptor
import okhttp3.Response

class AcceptHeaderInterceptor : Interceptor {
    /**
     * Every request leaving through this interceptor gets an Accept header accepting any media
     * type.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        request.addHeader("Accept", "*/*")
        return chain.proceed(request.build())
    }
}
