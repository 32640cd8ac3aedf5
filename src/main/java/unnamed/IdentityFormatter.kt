/*
 * Pass-through transcoder that can also supply a value from a library call. Its helper labels any
 * object by class name and identity hash.
 */
package unnamed

import com.google.android.gms.internal.measurement.zzqd

/**
 * Transcoder that returns the resource it is passed unchanged.
 */
class IdentityFormatter<R> : ResourceTranscoder<R>, ValueSupplier {
    override fun transcode(toTranscode: Resource, options: Options): Resource {
        return toTranscode
    }

    override fun supply(): Any {
        return zzqd.zza()
    }

    companion object {
        val HOLDER = InstanceHolder()

        fun describe(instance: Any): String {
            // Anonymous classes have an empty simple name, so the full binary name is used for
            // them instead.
            val className: String? = if (instance.javaClass.isAnonymousClass) {
                instance.javaClass.name
            } else {
                instance.javaClass.simpleName
            }
            // The identity hash is written in hex and zero-padded to seven digits, so 255 becomes
            // 00000ff.
            return "$className@${String.format("%07x", System.identityHashCode(instance))}"
        }

        val DEFAULT = IdentityFormatter<Any>()

        val PASS_THROUGH = IdentityFormatter<Any>()
    }
}
