package unnamed

/**
 * Supplies the value of the held provider and hands non-empty result lists to the held signing fragment.
 */
class ContextSupplier : ResultCallback<java.util.ArrayList<com.obtetec.gettaxi.bean.PaySigningBean>>,
    SdkConfigSource {
    @JvmField
    var value: Any? = null

    override fun get(): Any? {
        // A null value throws IllegalStateException, and a value of another type throws
        // ClassCastException.
        val provider = value as SingleInstanceProvider? ?: throw IllegalStateException()
        return provider.get()
    }

    override fun onResult(list: java.util.ArrayList<com.obtetec.gettaxi.bean.PaySigningBean>?) {
        // Null or empty lists are ignored. Otherwise value must be a SigningPayFragment.
        if(list != null && list.size > 0){
            val signingFragment = value as SigningPayFragment
            signingFragment.signingList = list
            signingFragment.matchSigningToQr()
        }
    }
}
