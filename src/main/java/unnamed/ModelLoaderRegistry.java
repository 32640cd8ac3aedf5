/*
 * Holds loader entries keyed by model class and data class. build collects a loader from every
 * entry whose classes accept the requested pair. It returns a single match directly, wraps several
 * in a CompositeModelLoader, and returns a no-op loader when every match was skipped because it
 * was mid-build. activeEntries stops an entry's factory from calling back into this registry and
 * building itself, and the public methods are synchronized on the instance.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ModelLoaderRegistry {
    public static final DefaultFactory DEFAULT_FACTORY = new DefaultFactory();
    public static final EmptyModelLoader EMPTY_MODEL_LOADER = new EmptyModelLoader();
    /**
     * The order of this list is kept, so build and getModelLoaders return loaders in the same
     * order as their entries.
     */
    public final ArrayList entries = new ArrayList<>();
    // Entries currently being built; skipped to avoid recursing into themselves
    public final HashSet activeEntries = new HashSet<>();
    public final ListFactoryHolder.ListPool listPool;
    public final DefaultFactory factory;

    public ModelLoaderRegistry(@NonNull final ListFactoryHolder.ListPool listPool) {
        this.listPool = listPool;
        this.factory = DEFAULT_FACTORY;
    }

    /**
     * An entry matches a request when the requested model class equals or extends modelClass and,
     * for build, the data class equals or extends dataClass.
     */
    public static final class LoaderEntry<Model, Data> {
        public final Class<Model> modelClass;
        public final Class<Data> dataClass;
        public final ModelLoaderFactory<? extends Model, ? extends Data> factory;

        public LoaderEntry(@NonNull final Class<Model> modelClass, @NonNull final Class<Data> dataClass, @NonNull final ModelLoaderFactory<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }
    }

    public static final class DefaultFactory {
    }

    /**
     * Returned by build when every matching entry was skipped; it handles no model and builds no
     * load data.
     */
    public static final class EmptyModelLoader implements ModelLoader<Object, Object> {
        @Override
        public final ModelLoader.LoadData<Object> buildLoader(@NonNull final Object o, final int n, final int n2, @NonNull final LoadOptions loadOptions) {
            return null;
        }

        @Override
        public final boolean handles(@NonNull final Object o) {
            return false;
        }
    }
    @NonNull
    public final synchronized <Model, Data> ModelLoader<Model, Data> build(@NonNull final Class<Model> clazz, @NonNull final Class<Data> cls) {
        try {
            final ArrayList currentFactories = new ArrayList<>();
            final Iterator iterator = this.entries.iterator();
            // Becomes true if any entry was skipped because it is already being built further up
            // the call chain.
            boolean b = false;
            while (iterator.hasNext()) {
                final LoaderEntry loaderEntry = (LoaderEntry) iterator.next();
                if (this.activeEntries.contains(loaderEntry)) {
                    b = true;
                } else if (loaderEntry.modelClass.isAssignableFrom(clazz) && loaderEntry.dataClass.isAssignableFrom(cls)) {
                    // The entry is marked active only while its own factory runs. A nested build
                    // or getModelLoaders call made from inside that factory skips it instead of
                    // recursing without end.
                    this.activeEntries.add(loaderEntry);
                    currentFactories.add(loaderEntry.factory.build(this));
                    this.activeEntries.remove(loaderEntry);
                }
            }
            // For example, two matching entries give a composite that holds both loaders and
            // shares the list pool, while one match is returned as it is.
            if (currentFactories.size() > 1) {
                final DefaultFactory factory = this.factory;
                final ListFactoryHolder.ListPool listPool = this.listPool;
                factory.getClass();
                return new CompositeModelLoader<>(currentFactories, listPool);
            }
            if (currentFactories.size() == 1) {
                return (ModelLoader) currentFactories.get(0);
            }
            // With no match and nothing skipped, the pair is unsupported and the registry throws;
            // a nested call whose only match was skipped gets the empty loader instead.
            if (!b) {
                throw new Registry.NoModelLoaderAvailableException(clazz, cls);
            }
            return (ModelLoader<Model, Data>) EMPTY_MODEL_LOADER;
        } catch (Throwable e) {
            // A throwing factory would otherwise leave its entry marked active and hidden from
            // later calls, so the whole set is cleared before the throwable is rethrown.
            this.activeEntries.clear();
            throw e;
        }
    }
    @NonNull
    public final synchronized ArrayList getModelLoaders(@NonNull final Class clazz) {
        try {
            final ArrayList list = new ArrayList<>();
            for (final LoaderEntry loaderEntry : (ArrayList<LoaderEntry>) this.entries) {
                // Only the model class is matched here, so loaders for every data class are
                // returned for that model.
                if (this.activeEntries.contains(loaderEntry) || !loaderEntry.modelClass.isAssignableFrom(clazz)) {
                    continue;
                }
                this.activeEntries.add(loaderEntry);
                list.add(loaderEntry.factory.build(this));
                this.activeEntries.remove(loaderEntry);
            }
            return list;
        } catch (Throwable e) {
            this.activeEntries.clear();
            throw e;
        }
    }
    @NonNull
    public final synchronized ArrayList getDataClasses(@NonNull final Class clazz) {
        final ArrayList list = new ArrayList<>();
        for (final LoaderEntry loaderEntry : (ArrayList<LoaderEntry>) this.entries) {
            // Each data class appears once, in the order of the first entry for a matching model;
            // no factory is run.
            if (!list.contains(loaderEntry.dataClass) && loaderEntry.modelClass.isAssignableFrom(clazz)) {
                list.add(loaderEntry.dataClass);
            }
        }
        return list;
    }
}
