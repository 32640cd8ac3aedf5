/*
 * Rejects every value with an EncodingException naming the value's canonical class name; the value
 * must be non-null, since getClass is called on it.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class UnsupportedTypeEncoder implements ObjectEncoder<Object> {
    @Override
    public void encode(Object value, ObjectEncoderContext dataEncoder) {
        String className = value.getClass().getCanonicalName();
        throw new EncodingException("Couldn't find encoder for type " + className);
    }
}
