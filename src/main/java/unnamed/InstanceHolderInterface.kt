/*
 * Declares a memberless interface whose only content is an empty companion object.
 */
package unnamed

interface InstanceHolderInterface {

    companion object
}
