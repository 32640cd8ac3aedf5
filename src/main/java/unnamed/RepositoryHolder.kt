/*
 * Wraps one car repository implementation in a Java-visible field.
 */
package unnamed

import com.example.myapplication.repository.CarRepositoryImpl

class RepositoryHolder(@JvmField val repository: CarRepositoryImpl)
