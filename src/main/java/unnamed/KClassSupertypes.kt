/*
 * Builds the supertype list of a reflected class. Each KotlinType reached from data.a() through
 * h().a() is wrapped in a KTypeImpl whose owner is a KTypeOwner of that type, data and kClass.
 * Unless the descriptor matches either of two names checked with KotlinBuiltIns.b, one more entry
 * made with AnyTypeProvider is appended when no collected supertype is a class.
 */
package unnamed

import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.utils.CollectionsKt

class KClassSupertypes(
    val data: KClassImpl.Data,
    val kClass: KClassImpl<*>,
) : Function0<List<KTypeImpl>> {
    override fun invoke(): List<KTypeImpl> {
        val properties = KClassImpl.Data.o

        val data = this.data

        val collection: Collection<KotlinType> = (data.a()).h().a()
        val list = ArrayList<KTypeImpl>(collection.size)
        for (type in collection) {
            val typeProperties = KTypeImpl.e
            val kClass = this.kClass
            val owner = KTypeOwner(type, data, kClass)
            val kTypeImpl = KTypeImpl(type, owner)
            list.add(kTypeImpl)
        }

        val classDescriptor = data.a()

        if (classDescriptor == null) {
            KotlinBuiltIns.a(107)
            throw NullPointerException()
        }
        val builtInName = KotlinBuiltIns.e

        // A match on either name returns the wrapped list without the extra entry.
        val isBuiltIn = KotlinBuiltIns.b(classDescriptor, StandardNames.FqNames.b) || KotlinBuiltIns.b(classDescriptor, StandardNames.FqNames.c)
        if (!isBuiltIn) {
            if (list.isNotEmpty()) {
                // The scan stops at the first supertype that is neither an interface nor an
                // annotation class. So a class that lists only two interfaces ends up with three
                // entries, and a class with none ends up with one.
                for (ktype in list) {
                    val typeDescriptor = DescriptorUtils.c(ktype.a)
                    val kind = typeDescriptor.f()

                    if (kind !== ClassKind.INTERFACE && kind !== ClassKind.ANNOTATION_CLASS) {
                        // 有 supertype 不是 interface 或 annotation,直接返回
                        return CollectionsKt.b(list)
                    }
                }
            }
            // list 為空或所有 supertype 都是 interface 或 annotation 時,補上 Any 型別
            val typeProperties = KTypeImpl.e
            val descriptor = data.a()
            val type = DescriptorUtilsKt.e(descriptor).e()
            val ktype = KTypeImpl(type, AnyTypeProvider)
            list.add(ktype)
        }

        return CollectionsKt.b(list)
    }
}
