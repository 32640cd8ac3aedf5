package unnamed;

import com.google.firebase.encoders.EncodingException;

/**
 * Fallback encoder that rejects every value and names its class in the error. A null value throws
 * NullPointerException instead.
 */
public final class UnsupportedTypeEncoder implements Encoder {
    @Override
    public void encode(Object value, Object dataEncoder) {
        String className = value.getClass().getCanonicalName();
        throw new EncodingException("Couldn't find encoder for type " + className);
    }
}
