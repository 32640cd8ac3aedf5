/*
 * Empty open class with no members; being open, it can be subclassed.
 */
package unnamed

internal open class PlaceholderHolder
