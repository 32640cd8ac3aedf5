/*
 * Loads every ServiceProvider found by ServiceLoader once, when the object is first used.
 */
package unnamed

import java.util.ServiceLoader

object ServiceRegistry {
    @JvmField
    val services: List<ServiceProvider> = ServiceLoader.load(
        ServiceProvider::class.java, ServiceProvider::class.java.classLoader
    ).toList()
}
