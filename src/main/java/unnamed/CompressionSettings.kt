package unnamed

import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.default

/**
 * Compression settings for a bill picture: the compressor's default size and quality. The mode
 * tells the callers apart (0 album or camera, 1 photo picker) and does not change the settings.
 */
class CompressionSettings(val mode: Int) : (Compression) -> Unit {
    /**
     * Every mode gets the same default settings; mode is not read here.
     */
    override fun invoke(compression: Compression) {
        compression.default()
    }
}
