package unnamed

import com.google.android.gms.internal.measurement.zzpc

class Singletons ( ) : ResultCallback5<Any?>, ValueSupplier<Int> {

    companion object {
        /**
         * Two separate instances exist, so identity comparison tells INSTANCE and ALT_INSTANCE
         * apart.
         */
        @JvmField
        val INSTANCE = Singletons()
        @JvmField
        val ALT_INSTANCE = Singletons()
    }

    override fun onResult(it: Any?) {
        val success = it as Boolean?
    }

    override fun getCount(): Int {
        // FlagRegistry.flags is read first, before the zzaq value is converted to Int.
        FlagRegistry.flags
        return zzpc.zzaq().toInt()
    }

}
