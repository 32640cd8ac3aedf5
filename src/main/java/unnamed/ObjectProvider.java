/*
 * Lookup interface for instances keyed by type. Implementations supply getLazy, getProvider and
 * getAllProvider, and the default methods build on them. find returns null when no provider
 * exists, and get(Class) and providerOf wrap a class in a type key first.
 */
package unnamed;

import java.util.Set;

public interface ObjectProvider {

	<T> LazyInstance<T> getLazy(TypeKey<T> type);

	default <T> T find(TypeKey<T> type) {
		InstanceProvider provider = getProvider(type);
		if (provider == null) {
			return null;
		}
		return (T) provider.get();
	}


	default <T> Set<T> getAll(TypeKey<T> type) {
		return (Set<T>) getAllProvider(type).get();
	}

	default <T> T get(Class<T> type){
		return find(TypeKey.forType(type));
	}

	<T> InstanceProvider<T> getProvider(TypeKey<T> type);

	<T> InstanceProvider<Set<T>> getAllProvider(TypeKey<T> type);

	default <T> InstanceProvider<T> providerOf(Class<T> type) {
		return getProvider(TypeKey.forType(type));
	}

}
