/*
 * Builds the ordered KParameter list for a Kotlin callable when invoked: receiver parameters
 * first, when they apply, then one VALUE parameter per value parameter of the descriptor, each
 * numbered by a running index. The list is trimmed and returned to the caller.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KParameter;
import kotlin.reflect.jvm.internal.KCallableImpl;
import kotlin.reflect.jvm.internal.KCallableImpl$_parameters$lambda$5$$inlined$sortBy$1;
import kotlin.reflect.jvm.internal.KParameterImpl;
import kotlin.reflect.jvm.internal.UtilKt;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaCallableMemberDescriptor;

public final class CallableParametersProvider implements Function0 {
    public final KCallableImpl callable;

    public CallableParametersProvider(KCallableImpl callable) {
        this.callable = callable;
    }

    @Override
    public final Object invoke() {
        CallableMemberDescriptor descriptor = callable.j();
        ArrayList parameters = new ArrayList();
        boolean isInstance = callable.m();

        // Indices are consecutive in insertion order; for example a dispatch receiver plus two
        // value parameters yields INSTANCE 0, VALUE 1, VALUE 2.
        int counter = 0;
        // Receivers are added only when callable.m() returns false.
        if (!isInstance) {
            ReceiverParameterDescriptor dispatchReceiver = UtilKt.g(descriptor);
            if (dispatchReceiver != null) {
                parameters.add(new KParameterImpl(callable, counter++, KParameter.Kind.INSTANCE, new ReceiverParameterProvider(dispatchReceiver)));
            }

            ReceiverParameterDescriptor extensionReceiver = descriptor.J();
            if (extensionReceiver != null) {
                parameters.add(new KParameterImpl(callable, counter++, KParameter.Kind.EXTENSION_RECEIVER, new ExtensionReceiverProvider(extensionReceiver)));
            }
        }

        int valueCount = descriptor.g().size();
        for (int i = 0; i < valueCount; i++) {
            parameters.add(new KParameterImpl(callable, counter++, KParameter.Kind.VALUE, new ParameterProvider(descriptor, i)));
        }

        // Sorting runs only when callable.l() is true, the descriptor is a Java one and there are
        // at least two parameters; the indices assigned above stay on their objects.
        if (callable.l() && descriptor instanceof JavaCallableMemberDescriptor && parameters.size() > 1) {
            ListUtils.sortWith(parameters, new KCallableImpl$_parameters$lambda$5$$inlined$sortBy$1());
        }

        parameters.trimToSize();
        return parameters;
    }
}
