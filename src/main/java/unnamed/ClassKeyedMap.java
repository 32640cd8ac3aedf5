/*
 * Immutable map keyed by class: the constructor copies the builder's map and wraps the copy, so
 * later builder changes never reach it.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ClassKeyedMap {
       public final Map<Class<?>, Object> values;

    public ClassKeyedMap(ClassKeyedMap.ClassKeyedMapBuilder builder) {
        super();
               final Map source = builder.values;
      this.values = Collections.unmodifiableMap(new HashMap(source));
    }


      public static final class ClassKeyedMapBuilder {
           public final HashMap values = new HashMap();
   }
   }
