/*
 * A deferred action: when invoked, it passes the Java field and the property descriptor held in
 * the ref to a handler reached through the scope. It always returns null.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField

class LazyFieldInitializer(
    private val scope: LazyJavaScope,
    private val javaField: JavaField,
    private val propertyRef: Ref.ObjectRef<PropertyDescriptor>,
) : () -> Any? {

    override fun invoke(): Any? {
        // propertyRef.element is read at call time, not at construction, so the ref must be filled
        // before this runs.
        scope.b.a.h.a(javaField, propertyRef.element)
        return null
    }
}
