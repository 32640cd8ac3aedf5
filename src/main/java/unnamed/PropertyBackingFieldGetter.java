/*
 * Finds the java.lang.reflect.Field behind a Kotlin property reference, or returns null when there
 * is none. invoke first maps the property's descriptor to a JVM signature. A Java field signature
 * yields its field directly, while method-based and mapped signatures yield null. For a Kotlin
 * property it reads the field name from the serialized metadata, decides which class should
 * declare that field, and looks the field up there by name.
 */
package unnamed;

import java.lang.reflect.Field;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.JvmPropertySignature;
import kotlin.reflect.jvm.internal.KPropertyImpl;
import kotlin.reflect.jvm.internal.RuntimeTypeMapper;
import kotlin.reflect.jvm.internal.UtilKt;
import kotlin.reflect.jvm.internal.impl.builtins.CompanionObjectMapping;
import kotlin.reflect.jvm.internal.impl.builtins.CompanionObjectMappingUtilsKt;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated;
import kotlin.reflect.jvm.internal.impl.load.java.DescriptorsJvmAbiUtil;
import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMemberSignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedPropertyDescriptor;

public final class PropertyBackingFieldGetter implements Function0 {
    public final KPropertyImpl a;

    public PropertyBackingFieldGetter(KPropertyImpl kPropertyImpl) {
        this.a = kPropertyImpl;
    }

    @Override
    public final Object invoke() {
        Field field;
        Class ownerClass;
        Object companion = KPropertyImpl.m;
        RuntimeTypeMapper runtimeTypeMapper = RuntimeTypeMapper.INSTANCE;
        KPropertyImpl kPropertyImpl = this.a;
        runtimeTypeMapper.getClass();
        JvmPropertySignature signature = RuntimeTypeMapper.mapPropertySignature(kPropertyImpl.j());
        if (signature instanceof JvmPropertySignature.KotlinProperty) {
            JvmPropertySignature.KotlinProperty kotlinProperty = (JvmPropertySignature.KotlinProperty) signature;
            ProtoBuf.Property property = kotlinProperty.b;
            DeserializedPropertyDescriptor deserializedPropertyDescriptor = kotlinProperty.a;
            JvmProtoBufUtil jvmProtoBufUtil = JvmProtoBufUtil.INSTANCE;
            NameResolver nameResolver = kotlinProperty.d;
            TypeTable typeTable = kotlinProperty.e;
            jvmProtoBufUtil.getClass();
            // When the metadata yields no field signature, control falls through to the final
            // return null.
            JvmMemberSignature.Field fieldSignature = JvmProtoBufUtil.getJvmFieldSignature(property, nameResolver, typeTable, true);
            if (fieldSignature != null) {
                // A missing descriptor here, or a missing container below, ends in throw null,
                // which raises NullPointerException.
                if (deserializedPropertyDescriptor == null) {
                    DescriptorsJvmAbiUtil.a(0);
                    throw null;
                }
                // Whether the backing field lives in the class enclosing the container.
                boolean useEnclosingClass = false;
                // For a fake override useEnclosingClass stays false, and only the
                // interface-companion check further down can still pick the enclosing class.
                if (deserializedPropertyDescriptor.getKind() != CallableMemberDescriptor.Kind.FAKE_OVERRIDE) {
                    DeclarationDescriptor container = deserializedPropertyDescriptor.e_4();
                    if (container == null) {
                        DescriptorsJvmAbiUtil.a(1);
                        throw null;
                    }
                    // First rule: the container passes DescriptorUtils.l, its own container is a
                    // class or an enum class, and it is not a mapped intrinsic companion object.
                    if (DescriptorUtils.l(container)) {
                        DeclarationDescriptor outerContainer = container.e_4();
                        if (DescriptorUtils.isKindOf(outerContainer, ClassKind.CLASS) || DescriptorUtils.isKindOf(outerContainer, ClassKind.ENUM_CLASS)) {
                            if (!CompanionObjectMappingUtilsKt.isMappedIntrinsicCompanionObject(CompanionObjectMapping.INSTANCE, (ClassDescriptor) container)) {
                                useEnclosingClass = true;
                            }
                        }
                    }
                    // Second rule, tried only when the first fails: the property's container
                    // passes DescriptorUtils.l, and either the G annotations or the descriptor's
                    // own annotations contain JvmAbi.b.
                    if (!useEnclosingClass) {
                        if (DescriptorUtils.l(deserializedPropertyDescriptor.e_4())) {
                            Annotated annotated = deserializedPropertyDescriptor.G;
                            if ((annotated != null && annotated.getAnnotations().Y(JvmAbi.b)) || deserializedPropertyDescriptor.getAnnotations().Y(JvmAbi.b)) {
                                useEnclosingClass = true;
                            }
                        }
                    }
                }
                // Either rule, or a property moved from an interface companion, looks in the Java
                // class that encloses g.getJClass(). Otherwise a class container is converted to
                // its Java class, and any other container falls back to g.getJClass() itself.
                if (useEnclosingClass || JvmProtoBufUtil.isMovedFromInterfaceCompanion(property)) {
                    ownerClass = kPropertyImpl.g.getJClass().getEnclosingClass();
                } else {
                    DeclarationDescriptor containing = deserializedPropertyDescriptor.e_4();
                    if (containing instanceof ClassDescriptor) {
                        ownerClass = UtilKt.toJavaClass((ClassDescriptor) containing);
                    } else {
                        ownerClass = kPropertyImpl.g.getJClass();
                    }
                }
                // getEnclosingClass gives null for a top-level class, which leaves the result
                // null; a field name missing from the chosen class also returns null instead of
                // throwing.
                if (ownerClass != null) {
                    try {
                        return ownerClass.getDeclaredField(fieldSignature.a);
                    } catch (NoSuchFieldException e) {
                        return null;
                    }
                }
            }
        } else {
            // A Java field signature already carries its Field. Getter-based Java properties and
            // mapped Kotlin properties have none, and any other signature type throws
            // NoWhenBranchMatchedException.
            if (signature instanceof JvmPropertySignature.JavaField) {
                field = ((JvmPropertySignature.JavaField) signature).a;
            } else if ((signature instanceof JvmPropertySignature.JavaMethodProperty) || (signature instanceof JvmPropertySignature.MappedKotlinProperty)) {
                field = null;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            return field;
        }
        return null;
    }
}
