/*
 * Ignores the result it receives and just dismisses the shared progress dialog.
 */
package unnamed;

public final class TaskCallbackHandler implements ResultCallback5 {
    @Override
    public final void onResult(Object result) {
        DialogHelper.dismissProgressDialog();
    }
}
