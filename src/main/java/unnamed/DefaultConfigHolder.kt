/*
 * Holds one shared InteractionConfig built with false, created when the object is first accessed.
 */
package unnamed

object DefaultConfigHolder {
    val defaultConfig = InteractionConfig(false)
}
