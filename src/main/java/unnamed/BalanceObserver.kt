package unnamed

import com.obtetec.gettaxi.bean.PrePayBalanceP2
import com.obtetec.gettaxi.pay.PayMpayMainPage
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.utils.DFS

class BalanceObserver : DFS.Neighbors<Any?>, ResultCallback5 {
    /**
     * Neighbors of a descriptor are its supertypes' class descriptors; non-class supertypes are
     * dropped, and the customizer may substitute a mapped class.
     */
    override fun a(current: Any?): Iterable<Any?> {
        val builtInsCustomizer = customizer as JvmBuiltInsCustomizer
        return (current as ClassDescriptor).h()
            .a()
            .mapNotNull { (it.H0().d()?.a() as? ClassDescriptor)?.let { classDescriptor ->
                builtInsCustomizer.f(classDescriptor) ?: classDescriptor
            } }
    }
    /**
     * The same customizer field holds the page here, so this instance must be built with a
     * PayMpayMainPage.
     */
    override fun onResult(result: Any?) {
        val page = customizer as PayMpayMainPage
        val result = result as PrePayBalanceP2?
        if (result != null) {
            page.dpointBalanceText.text =
                "$" + result.balance.toString()
        } else {
            // A null result shows "--" in place of a balance.
            page.dpointBalanceText.text = "--"
        }
    }

    @JvmField
    var customizer: Any? = null

    constructor(customizer: Any?) {
        this.customizer = customizer
    }

    constructor()
}
