/*
 * Lazily builds a list of KClassImpl objects from the descriptors that data.a().N() yields.
 * Descriptors are first filtered through DescriptorUtils.m. Only those that are ClassDescriptors
 * with a Java class found by UtilKt.k are then wrapped, each in a new KClassImpl.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.KClassImpl;
import kotlin.reflect.jvm.internal.UtilKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope;

public final class NestedClassesProvider implements Function0 {
    public final KClassImpl.Data data;

    public NestedClassesProvider(KClassImpl.Data data) {
        this.data = data;
    }

    @Override
    public final Object invoke() {
        KProperty<Object>[] properties = KClassImpl.Data.o;
        // The lookup result is treated as an Iterable of declaration descriptors. Its iteration
        // order carries through to the returned list.
        Iterable descriptors = (Iterable) ResolutionScope.DefaultImpls.a(this.data.a().N(), null, 3);
        ArrayList filtered = new ArrayList<>();
        for (Object element : descriptors) {
            // Descriptors for which DescriptorUtils.m returns true are dropped before any class
            // conversion.
            if (!DescriptorUtils.m((DeclarationDescriptor) element)) {
                filtered.add(element);
            }
        }
        ArrayList classes = new ArrayList<>();
        for (DeclarationDescriptor descriptor : (ArrayList<DeclarationDescriptor>) filtered) {
            ClassDescriptor classDescriptor;
            // Each step below gives null instead of throwing. A descriptor that is not a class, or
            // a class with no Java counterpart, is skipped without error.
            if (descriptor instanceof ClassDescriptor) {
                classDescriptor = (ClassDescriptor) descriptor;
            } else {
                classDescriptor = null;
            }
            Class javaClass;
            if (classDescriptor != null) {
                javaClass = UtilKt.k(classDescriptor);
            } else {
                javaClass = null;
            }
            KClassImpl kClass;
            if (javaClass != null) {
                kClass = new KClassImpl(javaClass);
            } else {
                kClass = null;
            }
            if (kClass != null) {
                classes.add(kClass);
            }
        }
        // Each call returns a fresh ArrayList, which is empty if no descriptor passes every step.
        return classes;
    }
}
