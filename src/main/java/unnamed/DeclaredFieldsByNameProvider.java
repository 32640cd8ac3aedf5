/*
 * Lazily builds a map from field name to field. It keeps only the fields from scope.o.B() for
 * which D() returns true, in their original order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField;

public final class DeclaredFieldsByNameProvider implements Function0 {
	public final LazyJavaClassMemberScope scope;

	public DeclaredFieldsByNameProvider(LazyJavaClassMemberScope scope) {
		this.scope = scope;
	}

	@Override 
	public final Object invoke() {
		Iterable fields = this.scope.o.B();
		ArrayList destination1 = new ArrayList();
		for (Object element : fields) {
			JavaField it = (JavaField) element;
			if (it.D()) {
				destination1.add(element);
			}
		}
		// The map is sized from the filtered count, with 10 used when the size is unknown, and
		// never below 16. A small count such as 3 still gets capacity 16.
		int capacity = MapCapacity.mapCapacity(CollectionUtils2.collectionSizeOrDefault(destination1, 10));
		int capacity2 = capacity < 16 ? 16 : capacity;
		Map destination2 = new LinkedHashMap(capacity2);
		for (Object element : destination1) {
			// A repeated name keeps the last field, at the position of the first insert, because
			// LinkedHashMap does not reorder on re-put.
			destination2.put(((JavaField) element).getName(), element);
		}
		return destination2;
	}
}
