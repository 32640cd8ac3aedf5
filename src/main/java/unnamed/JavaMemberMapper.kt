package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember

object JavaMemberMapper : Function1<JavaMember, Any?> {
    override fun invoke(p1: JavaMember): Any? {
        // Reads a static field of LazyJavaStaticClassScope; the value is unused.
        LazyJavaStaticClassScope.p
        // Returns whatever f yields for the member; the static read above has no effect on it.
        return p1.f()
    }
}
