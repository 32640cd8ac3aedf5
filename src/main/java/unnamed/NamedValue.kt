/*
 * Abstract lq7 subtype carrying a name fixed at construction.
 */
package unnamed

abstract class NamedValue<T>(val name: String) : lq7<T>()
