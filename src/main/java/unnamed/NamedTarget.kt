/*
 * Offers TargetStyle.standard as defaultValue through the interface's companion object.
 */
package unnamed

interface NamedTarget {

    companion object {
        init {
            // 初始化时读取一次接口的简单类名
            NamedTarget::class.simpleName
        }

        val defaultValue: TargetStyle = TargetStyle.standard
    }
}
