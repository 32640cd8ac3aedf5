/*
 * Turns a RequestInput into ModifierNodeCallbacks; hashCode is redeclared as part of the contract.
 */
package unnamed

interface RequestFactory : BaseRequest {
    fun resolve(request: RequestInput): ModifierNodeCallbacks

    override fun hashCode(): Int
}
