/*
 * Exposes one shared SerializersModule built directly from the library's internal implementation.
 * All five of its registration maps are empty, so it holds no registrations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.serialization.modules.SerialModuleImpl
import kotlinx.serialization.modules.SerializersModule

public class SerializersModuleHolder : Any() {
    companion object {
        @JvmField
        public val emptyModule : SerializersModule = SerialModuleImpl(emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap(), false);

    }
}
