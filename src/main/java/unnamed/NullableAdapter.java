/*
 * Base for JSON type adapters that read and write one value type. nullSafe wraps an adapter so
 * that a JSON null maps to a null value in both directions before the wrapped adapter is called.
 */
package unnamed;

import com.google.gson.stream.JsonToken;

public abstract class NullableAdapter<T> {

    public final class NullSafeAdapter extends NullableAdapter<T> {

        @Override // unnamed.NullableAdapter
        public final T readValue(JsonTokenReader reader) {
            // A JSON null is consumed here, so the wrapped adapter only sees non-null tokens.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            return NullableAdapter.this.readValue(reader);
        }

        @Override // unnamed.NullableAdapter
        public final void writeValue(JsonTokenWriter writer, T t) {
            if (t == null) {
                writer.writeNull();
            } else {
                NullableAdapter.this.writeValue(writer, t);
            }
        }

        @Override
        public final String toString() {
            return "NullSafeTypeAdapter[" + NullableAdapter.this + "]";
        }
    }

    public final NullSafeAdapter nullSafe() {
        // Calling nullSafe on a wrapper returns it unchanged instead of wrapping it again; every
        // other call makes a new wrapper.
        return this instanceof NullSafeAdapter ? (NullSafeAdapter) this : new NullSafeAdapter();
    }

    public abstract T readValue(JsonTokenReader reader);

    public abstract void writeValue(JsonTokenWriter writer, T t);
}
