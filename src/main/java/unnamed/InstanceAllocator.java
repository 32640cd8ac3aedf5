/*
 * Creates objects of a given class through one strategy, chosen once when the class loads and
 * exposed as instance. The static block tries sun.misc.Unsafe.allocateInstance first. Next it
 * tries ObjectStreamClass.newInstance with the constructor id of Object, then
 * ObjectInputStream.newInstance. An exception at any step moves on to the next one, and
 * UnsupportedInstanceAllocator is the last resort.
 */
package unnamed;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class InstanceAllocator {
    public static final InstanceAllocator instance;

    // Tries each allocation strategy in turn and keeps the first one that is available.
    static {
        InstanceAllocator allocator;
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field unsafeField = unsafeClass.getDeclaredField("theUnsafe");
            // theUnsafe is a private static field, so it is made accessible and then read with a
            // null receiver.
            unsafeField.setAccessible(true);
            Object unsafe = unsafeField.get(null);
            Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
            allocator = new UnsafeInstanceAllocator(allocateInstance, unsafe);
        } catch (Exception e) {
            try {
                Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                getConstructorId.setAccessible(true);
                // Object's constructor id is looked up here once and handed to the allocator.
                int constructorId = (Integer) getConstructorId.invoke(null, Object.class);
                Method newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
                newInstance.setAccessible(true);
                allocator = new StreamClassInstanceAllocator(constructorId, newInstance);
            } catch (Exception e2) {
                try {
                    Method newInstance = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
                    newInstance.setAccessible(true);
                    allocator = new InputStreamInstanceAllocator(newInstance);
                } catch (Exception e5) {
                    allocator = new UnsupportedInstanceAllocator();
                }
            }
        }
        instance = allocator;
    }

    public abstract <T> T allocate(Class<T> type);
}
