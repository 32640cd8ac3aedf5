package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

/**
 * Calling construct() always throws JsonIOException and never returns. message must be a String or
 * the cast fails.
 */
public final class JsonErrorThrower implements ObjectConstructor<Object>, com.obtetec.gettaxi.twdd.TWDDCancelReasonFragment.OnBackPressedListener {
    public final Object message;

    public JsonErrorThrower(Object message) {
        this.message = message;
    }

    @Override
    public Object construct() {
        String text = (String) message;
        throw new JsonIOException(text);
    }
}
