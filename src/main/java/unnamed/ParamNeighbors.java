/*
 * Plays three roles: a DFS neighbor function over value parameters, a version supplier, and a
 * lazily created ResourceCache shared by all callers. INSTANCE and DEFAULT_INSTANCE are two
 * separate objects.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.measurement.zzpc;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.utils.DFS;

public final class ParamNeighbors implements DFS.Neighbors, ValueSupplier {
    public static final ParamNeighbors INSTANCE = new ParamNeighbors();
    public static final ParamNeighbors DEFAULT_INSTANCE = new ParamNeighbors();
    public static ResourceCache sharedInstance;

    /**
     * Synchronized so that concurrent first calls create a single cache; later calls return it
     * whatever context they pass.
     */
    public static synchronized ResourceCache getCache(Context context) {
        if (sharedInstance == null) {
            // The application context is kept when there is one, with the given context as the
            // fallback if it is null.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            }
            sharedInstance = new ResourceCache(new ContextHolder3(context));
        }
        return sharedInstance;
    }

    @Override
    public Iterable getNeighbors(Object obj) {
        CallableDescriptor descriptor = (ValueParameterDescriptor) obj;
        int i = DescriptorUtilsKt.a_4;
        Iterable overridden = (Iterable) descriptor.j();
        ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(overridden, 10));
        for (ValueParameterDescriptor valueParameterDescriptor : (Iterable<ValueParameterDescriptor>) overridden) {
            arrayList.add(valueParameterDescriptor.a());
        }
        return arrayList;
    }

    @Override
    public Object getVersion() {
        List list = DefaultLists.values;
        return (int) zzpc.zzu();
    }
}
