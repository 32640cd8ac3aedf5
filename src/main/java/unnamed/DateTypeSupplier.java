/*
 * Builds a new ClassSerializer for java.util.Date's Kotlin class, with an empty Serializer array,
 * on each invoke.
 */
package unnamed;

import java.util.Date;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class DateTypeSupplier implements Function0 {
	@Override
	public final Object invoke() {
		return new ClassSerializer<>(Reflection.getOrCreateKotlinClass(Date.class), new Serializer[0]);
	}
}
