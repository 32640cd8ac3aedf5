/*
 * Callback that casts its result to Work and then ignores it.
 */
package unnamed;

import com.obtetec.gettaxi.data.Work;

public final class NoOpWorkCallback implements ResultCallback5 {

    @Override
    public final void onResult(Object workObject) {
        Work work = (Work) workObject;
        // No-op
    }
}
