/*
 * Each invoke builds a new KTypeImpl from the callable's return type and a KTypeAnnotations over
 * the same callable. A null return type throws NullPointerException.
 */
package unnamed

import kotlin.reflect.jvm.internal.KCallableImpl
import kotlin.reflect.jvm.internal.KTypeImpl

class ReturnTypeProvider(private val callable: KCallableImpl<*>) :
    () -> KTypeImpl {
    override fun invoke(): KTypeImpl {
        KTypeImpl.e
        val returnType = callable.j().returnType!!
        return KTypeImpl(returnType, KTypeAnnotations(callable))
    }
}
