package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * A full generic type for JSON conversion, like Gson's TypeToken: either given (new
 * ClassToken<>(type)) or captured from a subclass's type argument
 * (new ClassToken<ArrayList<ChatItem>>() {}).
 */
public class ClassToken<T> {
    public final Type type;
    public final Class<? super T> rawType;
    public final int hashCode;

    /**
     * Reads the type argument of the anonymous subclass. Without one, the superclass is not a
     * ParameterizedType and construction fails.
     */
    protected ClassToken() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("ClassToken needs a type argument");
        }
        // Example: for new ClassToken<ArrayList<ChatItem>>() {}, type is ArrayList<ChatItem> and
        // rawType is ArrayList.
        this.type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        this.rawType = rawTypeOf(type);
        // Cached once. Equality goes only by type, so both constructors give equal tokens for the
        // same type.
        this.hashCode = type.hashCode();
    }

    public ClassToken(Type type) {
        if (type == null) {
            throw new NullPointerException("type");
        }
        this.type = type;
        this.rawType = rawTypeOf(type);
        this.hashCode = type.hashCode();
    }

    public final Type getType() {
        return type;
    }

    public final Class<? super T> getRawType() {
        return rawType;
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<? super T> rawTypeOf(Type type) {
        if (type instanceof Class<?>) {
            return (Class<? super T>) type;
        } else if (type instanceof ParameterizedType) {
            return (Class<? super T>) ((ParameterizedType) type).getRawType();
        } else if (type instanceof GenericArrayType) {
            Class<?> component = rawTypeOf(((GenericArrayType) type).getGenericComponentType());
            // List<String>[] has the raw type List[]. An empty array is made just to get that
            // class.
            return (Class<? super T>) java.lang.reflect.Array.newInstance(component, 0).getClass();
        } else if (type instanceof WildcardType) {
            // A wildcard takes its first upper bound: ? extends Number gives Number, and ? super X
            // gives Object.
            return rawTypeOf(((WildcardType) type).getUpperBounds()[0]);
        } else if (type instanceof TypeVariable) {
            // Type variables are not resolved; they become Object.
            return (Class<? super T>) Object.class;
        }
        throw new IllegalArgumentException("Unsupported type: " + type);
    }

    @Override
    public final int hashCode() {
        return hashCode;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof ClassToken<?> && type.equals(((ClassToken<?>) o).type);
    }

    @Override
    public final String toString() {
        return type.getTypeName();
    }
}
