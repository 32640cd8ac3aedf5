package unnamed;

import com.google.gson.JsonIOException;

/**
 * Calling create() always throws JsonIOException and never returns. message must be a String or
 * the cast fails.
 */
public final class JsonErrorThrower implements ErrorFactory, com.obtetec.gettaxi.twdd.TWDDCancelReasonFragment.OnBackPressedListener {
    public final Object message;

    public JsonErrorThrower(Object message) {
        this.message = message;
    }

    @Override
    public Object create() {
        String text = (String) message;
        throw new JsonIOException(text);
    }
}
