/*
 * Lazily creates one coil ImageLoader with memory, disk and call-factory initializers, a decoder
 * registry and a logger.
 */
package unnamed

import android.content.Context
import android.os.Build
import coil.ComponentRegistry
import coil.ImageLoader
import coil.RealImageLoader
import coil.decode.ImageDecoderDecoder

// Builds the shared image loader once; later calls reuse it.
object ImageLoaderHolder {
    var imageLoader: RealImageLoader? = null

    fun getImageLoader(context: Context): ImageLoader {
        // Reads the cached loader without locking; the second check inside synchronized keeps two
        // threads that both saw null from each building one.
        imageLoader?.let { return it }
        return synchronized(this) {
            imageLoader?.let { return it }

            val builder = ImageLoader.Builder(context)
            builder.e = lazy(MemoryCacheInitializer(0))
            builder.d = lazy(DiskCacheInitializer(context))
            builder.c = lazy(CallFactoryInitializer(context, 1))
            val components = ComponentRegistry.Builder()
            // ImageDecoderDecoder needs the platform ImageDecoder, present from API 28.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                components.b(ImageDecoderDecoder.Factory())
            }
            components.b(coil.decode.e.a())
            components.b(coil.decode.i.a(0))
            builder.f = components.d()
            builder.h = LoggerAdapter()
            builder.a()
                .also { imageLoader = it }
        }
    }
}
