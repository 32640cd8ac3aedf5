/*
 * Static helpers for a null-or-empty string check, the current thread's id, and building
 * PlatformParams from SourceConfig fields. As a ValueSupplier, get() returns whatever zzpx.zza()
 * yields.
 */
package unnamed

import com.google.android.gms.internal.measurement.zzpx

object ColorSpaceHelper : ValueSupplier {

    @JvmStatic
    fun isNullOrEmpty(source: String?): Boolean =
         source == null || source.isEmpty()

    @JvmStatic
    fun currentThreadId(): Long = Thread.currentThread().id

    @JvmStatic
    fun toPlatformParams(cfg: SourceConfig): PlatformParams = PlatformParams(
        cfg.first, cfg.second, cfg.third, cfg.fourth, cfg.fifth,
        cfg.sixth, cfg.seventh, cfg.eighth, cfg.ninth, cfg.tenth,
        cfg.eleventh, cfg.twelfth, cfg.thirteenth, cfg.fourteenth, cfg.fifteenth,
        cfg.sixteenth, cfg.seventeenth, cfg.nineteenth
    )

    override fun get(): Any = zzpx.zza()
}
