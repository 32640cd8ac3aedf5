/*
 * Delivers an asynchronous result to one of two receivers chosen by kind. Kind 0 casts the result
 * to an Address and passes it to an AddressPicker. Any other kind shows the first FavoriteBean of
 * a list on a MenuSetting. Null results and empty lists are dropped.
 */
package unnamed

import com.obtetec.gettaxi.bean.FavoriteBean
import com.obtetec.gettaxi.data.Address
import com.obtetec.gettaxi.menu.MenuSetting

class AddressOrFavoriteConsumer(val target: Any?, val kind: Int) : ResultCallback5<Any?> {
    override fun onResult(result: Any?) {
        when (kind) {
            0 -> {
                val address = result as Address?
                if (address != null) {
                    (target as AddressPicker).onAddressSelected(address)
                }
            }
            else -> {
                val list = result as ArrayList<*>?
                if (list != null && list.size > 0) {
                    // Only the first element is used, and it must be a FavoriteBean or the cast
                    // throws.
                    val bean = list[0] as FavoriteBean
                    val setting = target as MenuSetting
                    val stateCode = MenuSetting.defaultFlag
                    setting.showFavoriteCompany(bean)
                }
            }
        }
    }
}
