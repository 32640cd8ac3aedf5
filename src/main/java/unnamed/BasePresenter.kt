/*
 * Open base class that adds no members of its own to CollectionUtils.
 */
package unnamed

open class BasePresenter : CollectionUtils()
