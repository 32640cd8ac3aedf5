/*
 * Result callback that casts its result to TaskEvent, then triggers dispatch.
 */
package unnamed;

public final class ResultHandler implements ResultCallback5 {

    @Override
    public final void onResult(Object obj) {
        // A non-TaskEvent result throws ClassCastException before dispatch runs.
        TaskEvent taskEvent = (TaskEvent) obj;
        ResultDispatcher.dispatch();
    }
}
